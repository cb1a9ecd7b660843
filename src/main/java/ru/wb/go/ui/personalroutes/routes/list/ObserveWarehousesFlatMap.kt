/*
 * Picks the route source flow by the view model's type and forwards all its emissions to the given
 * collector. The Unit argument is ignored, and both branches filter by filterDeliveryType.
 */
package ru.wb.go.ui.personalroutes.routes.list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

import ru.wb.go.core.domain.entities.routes.PersonalRouteType
import ru.wb.go.core.domain.entities.routes.personal.PersonalRoute

internal class ObserveWarehousesFlatMap(
    private val viewModel: PersonalRouteListViewModel
) : suspend (FlowCollector<List<PersonalRoute>>, Unit) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<PersonalRoute>>, unit: Unit) {
        val flow = when (viewModel.type) {
            PersonalRouteType.ASSIGNED -> {
                // Assigned routes are requested without the syncWithLocal flag.
                viewModel.personalRoutesInteractor.getAssignedRoutesFlow(deliveryType = viewModel.filterDeliveryType)
            }

            // Only favorites are synced with local data. Box count and cost need it.
            PersonalRouteType.FAVORITE -> {
                viewModel.personalRoutesInteractor.getFavoriteRoutesFlow(
                    deliveryType = viewModel.filterDeliveryType,
                    syncWithLocal = true
                )
            }
        }
        // emitAll suspends until the chosen flow completes, so this call lasts as long as that
        // flow keeps emitting.
        collector.emitAll(flow)
    }
}
