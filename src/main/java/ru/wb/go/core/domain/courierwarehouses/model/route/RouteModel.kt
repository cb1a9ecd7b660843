/*
 * Holds one route's display state: its names, busy and loading flags, box count and cost text, and
 * whether clicks are allowed.
 */
package ru.wb.go.core.domain.courierwarehouses.model.route

@Deprecated("Будет удалено переработано")
data class RouteModel(
    val name: String,
    val fullName: String,
    val isRouteBusy: Boolean = false,
    val boxesCountStr: String? = null,
    val averageCost: String? = null,
    val isBusyRouteClickable: Boolean = true,
    val routeId: Long,
    val isLoading: Boolean = false,
    val isClickable: Boolean = true,
    val isMarkDeleted: Boolean = false,
    val isRouteExists: Boolean = false
)
