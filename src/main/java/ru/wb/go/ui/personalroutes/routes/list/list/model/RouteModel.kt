/*
 * Wraps a RouteInfo and its PersonalRouteType in one of two immutable variants, assigned or
 * favorite. Each set method returns a new model whose nested RouteInfo has one flag changed
 * through copy, and the receiver is left as it was, so callers must keep the returned value.
 * backwardCompatibility flattens the RouteInfo fields into the core-domain RouteModel.
 */
package ru.wb.go.ui.personalroutes.routes.list.list.model

import ru.wb.go.core.domain.entities.routes.PersonalRouteType
import ru.wb.go.core.domain.entities.routes.RouteInfo

sealed class RouteModel(
    open val routeInfo: RouteInfo,
    open val type: PersonalRouteType
) {
    /**
     * Read through routeInfo on each access, so it follows whatever RouteInfo the current copy
     * holds.
     */
    val routeId get() = routeInfo.routeId

    abstract fun setLoading(isLoading: Boolean): RouteModel
    abstract fun setIsRouteExist(isExist: Boolean): RouteModel
    abstract fun setIsMarkDeleted(isMarked: Boolean): RouteModel

    /**
     * The arguments are positional, so their order must match the core RouteModel constructor;
     * type is not carried over.
     */
    fun backwardCompatibility() = ru.wb.go.core.domain.courierwarehouses.model.route.RouteModel(
        this.routeInfo.name,
        this.routeInfo.fullName,
        this.routeInfo.isRouteBusy,
        this.routeInfo.boxesCountStr,
        this.routeInfo.averageCost,
        this.routeInfo.isBusyRouteClickable,
        this.routeInfo.routeId,
        this.routeInfo.isLoading,
        this.routeInfo.isClickable,
        this.routeInfo.isMarkDeleted,
        this.routeInfo.isRouteExists
    )

    /**
     * The two variants have identical bodies and differ only in their class.
     */
    data class AssignedRouteModel(
        override val routeInfo: RouteInfo,
        override val type: PersonalRouteType
    ) : RouteModel(
        routeInfo, type
    ) {
        // The outer copy keeps the variant and type, and the inner copy changes only isLoading.
        override fun setLoading(isLoading: Boolean) =
            this.copy(routeInfo = this.routeInfo.copy(isLoading = isLoading))

        override fun setIsRouteExist(isExist: Boolean): RouteModel =
            this.copy(routeInfo = this.routeInfo.copy(isRouteExists = isExist))

        override fun setIsMarkDeleted(isMarked: Boolean): RouteModel =
            this.copy(routeInfo = this.routeInfo.copy(isMarkDeleted = isMarked))
    }

    data class FavoriteRouteModel(
        override val routeInfo: RouteInfo,
        override val type: PersonalRouteType
    ) : RouteModel(
        routeInfo, type
    ) {
        override fun setLoading(isLoading: Boolean) =
            this.copy(routeInfo = this.routeInfo.copy(isLoading = isLoading))

        override fun setIsRouteExist(isExist: Boolean): RouteModel =
            this.copy(routeInfo = this.routeInfo.copy(isRouteExists = isExist))

        override fun setIsMarkDeleted(isMarked: Boolean): RouteModel =
            this.copy(routeInfo = this.routeInfo.copy(isMarkDeleted = isMarked))
    }
}
