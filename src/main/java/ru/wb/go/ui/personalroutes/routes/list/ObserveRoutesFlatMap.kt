/*
 * Chooses which interactor flow of personal routes to follow from the view model's route type,
 * then streams every emitted list into the given collector.
 */
package ru.wb.go.ui.personalroutes.routes.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import ru.wb.go.core.domain.entities.routes.personal.PersonalRoute

import ru.wb.go.core.domain.entities.routes.PersonalRouteType

internal suspend fun PersonalRouteListViewModel.observeRoutesFlatMap(
    collector: FlowCollector<List<PersonalRoute>>,
    warehouseId: Int
) {
    // The when covers ASSIGNED and FAVORITE, and both branches pass the warehouseId argument and
    // the view model's filterDeliveryType.
    val mapResult: Flow<List<PersonalRoute>> = when (type) {
        PersonalRouteType.ASSIGNED -> {
            personalRoutesInteractor.getAssignedRoutesFlow(warehouseId, filterDeliveryType)
        }

        PersonalRouteType.FAVORITE -> {
            personalRoutesInteractor.getFavoriteRoutesFlow(warehouseId, filterDeliveryType, false)
        }
    }
    val flow: Flow<List<PersonalRoute>> = mapResult
    // emitAll suspends until the chosen flow completes or the caller is cancelled.
    return collector.emitAll(flow)
}
