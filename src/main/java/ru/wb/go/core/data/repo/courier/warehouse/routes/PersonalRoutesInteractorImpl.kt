/*
 * Builds the courier's assigned and favorite routes as PersonalRoute lists, each wrapped in a
 * Flow. getRoutesByType reads every route from RoutesRepository once and picks the list that
 * matches the route type. For a given warehouse, it matches each route against that warehouse's
 * free orders; with warehouseId -1, it marks every route BUSY. The two public flows can also
 * narrow the list to the user's current delivery type, and the favorite flow can copy favorites
 * into LocalRoutesRepository. getWarehouses turns the first emitted list into distinct source
 * offices, and updateFavorite toggles one route in the stored favorites.
 */
package ru.wb.go.core.data.repo.courier.warehouse.routes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import ru.wb.go.core.domain.courierwarehouses.interactor.CourierWarehousesInteractor
import ru.wb.go.core.domain.db.courier.OrderType
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalDataEntity
import ru.wb.go.core.domain.entities.routes.PersonalRouteStatus
import ru.wb.go.core.domain.entities.routes.PersonalRouteType
import ru.wb.go.core.domain.entities.routes.RouteFlowSupportedType
import ru.wb.go.core.domain.entities.routes.RouteInfoV2
import ru.wb.go.core.domain.entities.routes.data.BaseRouteData
import ru.wb.go.core.domain.entities.routes.data.BoxDestinationInfo
import ru.wb.go.core.domain.entities.routes.data.DestinationInfo
import ru.wb.go.core.domain.entities.routes.data.EnrichedRouteData
import ru.wb.go.core.domain.entities.routes.data.MsDestinationInfo
import ru.wb.go.core.domain.entities.routes.personal.BlankPersonalRoute
import ru.wb.go.core.domain.entities.routes.personal.EnrichedPersonalRoute
import ru.wb.go.core.domain.entities.routes.personal.PersonalRoute
import ru.wb.go.core.domain.interactors.routes.PersonalRoutesInteractor
import ru.wb.go.core.domain.models.courier.routes.PersonalRouteResponse
import ru.wb.go.core.domain.network.remote.courier.CourierOrderSrcOfficeResponse
import ru.wb.go.core.domain.repository.routes.RoutesRepository
import ru.wb.go.core.domain.repository.routes.local.LocalRoutesRepository
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.utils.extensions.empty
import ru.wb.go.core.utils.extensions.removeOrAdd

/**
 * Shares userManager's delivery type between the free-order lookup and the route filters, so both
 * agree on the type only while that value does not change between calls.
 */
class PersonalRoutesInteractorImpl(
    private val courierWarehousesInteractor: CourierWarehousesInteractor,
    private val routesRepository: RoutesRepository,
    private val localRoutesRepository: LocalRoutesRepository,
    private val userManager: UserManager
) : PersonalRoutesInteractor {

    /**
     * Any non-null deliveryType turns filtering on, but the filter compares each route's mapped
     * order type with userManager.getDeliveryType(), not with the argument's value. With null, the
     * list passes through unchanged.
     */
    override suspend fun getAssignedRoutesFlow(
        warehouseId: Int,
        deliveryType: String?
    ): Flow<List<PersonalRoute>> {
        return getRoutesByType(PersonalRouteType.ASSIGNED, warehouseId).map { routesFlow ->
            if (deliveryType != null) {
                routesFlow.filter {
                    RouteFlowSupportedType.deliveryTypeByOrderType(
                        it.orderType
                    ) == userManager.getDeliveryType()
                }
            } else {
                routesFlow
            }
        }
    }

    /**
     * onEach runs before map, so with syncWithLocal every favorite is written locally, including
     * those that the delivery-type filter then removes from the emitted list.
     */
    override suspend fun getFavoriteRoutesFlow(
        warehouseId: Int,
        deliveryType: String?,
        syncWithLocal: Boolean
    ): Flow<List<PersonalRoute>> {

        return getRoutesByType(PersonalRouteType.FAVORITE, warehouseId)
            .onEach { favoriteRoutes ->
                if (syncWithLocal) { // сохраняем избранные маршруты локально
                    // map is used only for its side effect and its result is discarded. A route
                    // that is not an EnrichedPersonalRoute is saved with boxesCount 0 and
                    // averageCost empty().
                    favoriteRoutes.map {
                        localRoutesRepository.addFavoriteRoute(
                            it.officeId,
                            it.route,
                            boxesCount = (it as? EnrichedPersonalRoute)?.enrichedRouteData?.minBoxesCount
                                ?: 0,
                            averageCost = (it as? EnrichedPersonalRoute)?.enrichedRouteData?.minCost
                                ?: empty(),
                            orderType = it.orderType,
                            routeId = it.routeId
                        )
                    }
                }
            }
            .map { favoriteRoutes ->
                // при заданном типе доставки оставляем маршруты текущего типа доставки пользователя
                if (deliveryType != null) {
                    favoriteRoutes.filter {
                        RouteFlowSupportedType.deliveryTypeByOrderType(
                            it.orderType
                        ) == userManager.getDeliveryType()
                    }
                } else {
                    favoriteRoutes
                }
            }
    }

    /**
     * Runs on Dispatchers.IO and reads only the first list the chosen flow emits; if the flow
     * emits nothing, the result is an empty list.
     */
    override suspend fun getWarehouses(
        routeType: PersonalRouteType,
        deliveryType: String?
    ): List<CourierOrderSrcOfficeResponse> {
        return withContext(Dispatchers.IO) {
            ((when (routeType) {
                PersonalRouteType.ASSIGNED -> getAssignedRoutesFlow(deliveryType = deliveryType).firstOrNull()
                // syncWithLocal is false here, so reading offices never writes favorites into the
                // local repository.
                PersonalRouteType.FAVORITE -> getFavoriteRoutesFlow(
                    deliveryType = deliveryType,
                    syncWithLocal = false
                ).firstOrNull()
            }) ?: emptyList())
                .distinctBy {
                    // Keeps the first route per office. For example, routes from offices 5, 5 and
                    // 7 give two office responses, 5 and 7, and office 5 takes its name, address
                    // and coordinates from its first route.
                    it.officeId
                }.map {
                    CourierOrderSrcOfficeResponse(
                        id = it.officeId,
                        name = it.destinationInfo.srcOfficeName,
                        fullAddress = it.destinationInfo.address,
                        long = it.destinationInfo.point.longitude,
                        lat = it.destinationInfo.point.latitude
                    )
                }
        }

    }

    /**
     * The repository is read once, when this suspend function is called, not when the flow is
     * collected. flowOf(routes) emits a single value, so flatMapLatest produces exactly one list
     * per call.
     */
    private suspend fun getRoutesByType(
        type: PersonalRouteType,
        warehouseId: Int
    ): Flow<List<PersonalRoute>> {
        val allRoutes = routesRepository.getAllRoutes()
        val routes = when (type) {
            PersonalRouteType.ASSIGNED -> allRoutes.assignedRoutes
            PersonalRouteType.FAVORITE -> allRoutes.favoriteRoutes
        }
        return flowOf(routes).flatMapLatest { routesList ->
            flowOf(
                if (warehouseId != -1) {
                    // For a specific warehouse, only that office's routes are kept, and they are
                    // matched against its free orders to decide whether each one is offline,
                    // accessible or busy.
                    tryEnrichRoute(
                        routeList = routesList.filter {
                            it.officeId == warehouseId
                        },
                        getOrdersBy(warehouseId = warehouseId),
                        routeType = type
                    )
                } else {
                    // With warehouseId -1, no orders are fetched and every route becomes a BUSY
                    // BlankPersonalRoute, even an offline one that the warehouse branch would mark
                    // NOT_RELEVANT.
                    routesList.map { personalRouteResponse ->
                        val destInfo =
                            when (RouteFlowSupportedType.defineOrderType(personalRouteResponse.type)) {
                                RouteFlowSupportedType.BOX -> {
                                    BoxDestinationInfo(
                                        srcId = personalRouteResponse.officeId,
                                        srcOfficeName = personalRouteResponse.srcWhName,
                                        address = personalRouteResponse.srcWhAddress,
                                        point = personalRouteResponse.point
                                    )
                                }

                                RouteFlowSupportedType.MS -> {
                                    MsDestinationInfo(
                                        srcId = personalRouteResponse.officeId,
                                        srcOfficeName = personalRouteResponse.srcWhName,
                                        address = personalRouteResponse.srcWhAddress,
                                        point = personalRouteResponse.point,
                                        dstOfficeName = personalRouteResponse.dstWHName
                                    )
                                }
                            }

                        mapToPersonalRoute(
                            personalRouteResponse = personalRouteResponse,
                            routeType = type,
                            status = PersonalRouteStatus.BUSY,
                            destinationInfo = destInfo
                        )
                    }
                }.distinctBy {
                    // Applies to both branches and keeps the first route seen for each routeId.
                    it.routeId
                }
            )
        }
    }

    /**
     * Returns true when the toggle added the route and false when it removed it, judged only by
     * whether the list grew.
     */
    override suspend fun updateFavorite(
        routeId: Long,
        orderType: OrderType
    ): Boolean {
        val allRoutes = routesRepository.getAllRoutes()
        val favoriteRoutes = allRoutes.favoriteRoutes.map {
            // OrderType.valueOf throws IllegalArgumentException if a stored type string is not the
            // exact name of an OrderType constant.
            it.id to OrderType.valueOf(it.type)
        }

        val updatedFavoriteRoutes = favoriteRoutes.removeOrAdd(
            routeId to orderType, true
        ).toList()
        // The whole updated list is sent back, not just the changed entry.
        routesRepository.updateFavorite(updatedFavoriteRoutes)
        // For example, 3 favorites that grow to 4 give true; 3 that shrink to 2 give false.
        return favoriteRoutes.size < updatedFavoriteRoutes.size // true -> добавление, false - удаление
    }

    override suspend fun getEnabledRouteTypes(): List<PersonalRouteType> {
        val allRoutes = routesRepository.getAllRoutes()
        // FAVORITE is always offered, and ASSIGNED only when at least one assigned route exists,
        // so the result is never empty.
        return if (allRoutes.assignedRoutes.isNotEmpty()) {
            listOf(PersonalRouteType.ASSIGNED, PersonalRouteType.FAVORITE)
        } else {
            listOf(PersonalRouteType.FAVORITE)
        }
    }

    private suspend fun getOrdersBy(warehouseId: Int): List<CourierOrderLocalDataEntity> {
        // Free orders are limited to the user's current delivery type, so a route whose order has
        // another delivery type finds no match and maps to BUSY.
        return courierWarehousesInteractor.getFreeOrders(
            srcOfficeId = warehouseId,
            deliveryType = userManager.getDeliveryType()
        )
    }

    private suspend fun tryEnrichRoute(
        routeList: List<PersonalRouteResponse>,
        orderList: List<CourierOrderLocalDataEntity>, routeType: PersonalRouteType
    ): List<PersonalRoute> {
        val destList = mutableListOf<PersonalRoute>()

        // Keys orders by ridMask; if two orders share a ridMask, the later one replaces the
        // earlier in the map.
        val ordersMap = orderList.associateBy {
            it.courierOrderLocalEntity.ridMask
        }
        // Output keeps the input order and size: one PersonalRoute per response, matched to an
        // order by comparing route.id with ridMask.
        routeList.forEach { route ->
            destList.add(
                mapToPersonalRoute(
                    personalRouteResponse = route,
                    courierOrderLocalEntity = ordersMap[route.id], // заказ, найденный по идентификатору маршрута
                    routeType = routeType
                )
            )
        }
        return destList
    }

    /**
     * Precedence is fixed by the when order: an offline route is NOT_RELEVANT even if an order
     * matches, a matched order gives an ACCESSIBLE enriched route, and anything else is BUSY.
     */
    private suspend fun mapToPersonalRoute(
        personalRouteResponse: PersonalRouteResponse,
        courierOrderLocalEntity: CourierOrderLocalDataEntity?,
        routeType: PersonalRouteType
    ): PersonalRoute {
        return withContext(Dispatchers.Default) {
            // A BOX route keeps only source-office data, while an MS route also carries the
            // destination office name.
            val destInfo =
                when (RouteFlowSupportedType.defineOrderType(personalRouteResponse.type)) {
                    RouteFlowSupportedType.BOX -> {
                        BoxDestinationInfo(
                            srcId = personalRouteResponse.officeId,
                            srcOfficeName = personalRouteResponse.srcWhName,
                            address = personalRouteResponse.srcWhAddress,
                            point = personalRouteResponse.point
                        )
                    }

                    RouteFlowSupportedType.MS -> {
                        MsDestinationInfo(
                            srcId = personalRouteResponse.officeId,
                            srcOfficeName = personalRouteResponse.srcWhName,
                            address = personalRouteResponse.srcWhAddress,
                            point = personalRouteResponse.point,
                            dstOfficeName = personalRouteResponse.dstWHName
                        )
                    }
                }

            when {
                personalRouteResponse.isOffline -> {
                    mapToPersonalRoute(
                        personalRouteResponse = personalRouteResponse,
                        routeType = routeType,
                        status = PersonalRouteStatus.NOT_RELEVANT,
                        destinationInfo = destInfo
                    )
                }

                courierOrderLocalEntity != null -> {
                    // The minimum box count and cost come from the matched order, and these are
                    // the values the favorite sync later stores locally.
                    EnrichedPersonalRoute(
                        destinationInfo = destInfo,
                        enrichedRouteData = EnrichedRouteData(
                            minBoxesCount = courierOrderLocalEntity.courierOrderLocalEntity.minBoxesCount,
                            minCost = courierOrderLocalEntity.courierOrderLocalEntity.minCost,
                            baseRouteData = BaseRouteData(
                                routeInfo = RouteInfoV2(
                                    id = personalRouteResponse.id,
                                    orderType = OrderType.valueOf(personalRouteResponse.type),
                                    route = personalRouteResponse.route,
                                    officeId = personalRouteResponse.officeId
                                ),
                                type = routeType,
                                status = PersonalRouteStatus.ACCESSIBLE
                            )
                        )
                    )
                }

                else -> {
                    mapToPersonalRoute(
                        personalRouteResponse = personalRouteResponse,
                        routeType = routeType,
                        status = PersonalRouteStatus.BUSY,
                        destinationInfo = destInfo
                    )
                }
            }
        }

    }

    /**
     * Builds a route without order data and with the given status; the destination info is
     * supplied by the caller, so both callers must build it from the same response.
     */
    private suspend fun mapToPersonalRoute(
        personalRouteResponse: PersonalRouteResponse,
        routeType: PersonalRouteType,
        status: PersonalRouteStatus,
        destinationInfo: DestinationInfo
    ): BlankPersonalRoute {
        // Runs on Dispatchers.Default, like the enriched mapper that calls it from its own Default
        // context.
        return withContext(Dispatchers.Default) {
            BlankPersonalRoute(
                destinationInfo = destinationInfo,
                baseRouteData = BaseRouteData(
                    routeInfo = RouteInfoV2(
                        id = personalRouteResponse.id,
                        orderType = OrderType.valueOf(personalRouteResponse.type),
                        route = personalRouteResponse.route,
                        officeId = personalRouteResponse.officeId
                    ),
                    type = routeType,
                    status = status
                )
            )
        }
    }
}
