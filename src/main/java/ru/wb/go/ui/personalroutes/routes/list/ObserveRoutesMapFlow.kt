/*
 * Cold flow that maps route lists: each collect subscribes to upstream and passes every emitted
 * list through ObserveRoutesMapCollector into the caller's collector.
 */
package ru.wb.go.ui.personalroutes.routes.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import ru.wb.go.core.domain.entities.routes.personal.PersonalRoute
import ru.wb.go.ui.personalroutes.routes.list.list.model.RouteModel

internal class ObserveRoutesMapFlow(
    private val upstream: Flow<List<PersonalRoute>>,
    private val viewModel: PersonalRouteListViewModel
) : Flow<List<RouteModel>> {
    override suspend fun collect(collector: FlowCollector<List<RouteModel>>) {
        // Runs in the collector's coroutine, so cancelling collection also stops upstream.
        upstream.collect(ObserveRoutesMapCollector(collector, viewModel))
    }
}
