/*
 * Converts each list of PersonalRoute from an upstream flow into RouteModel items and emits the
 * whole mapped list to the wrapped collector in one call. Display strings come from the view
 * model's resourceProvider, and the country check comes from countryType(). Box count and cost are
 * filled only for EnrichedPersonalRoute. Other routes carry null for both.
 */
package ru.wb.go.ui.personalroutes.routes.list

import kotlinx.coroutines.flow.FlowCollector

import ru.wb.go.core.domain.entities.routes.PersonalRouteStatus
import ru.wb.go.core.domain.entities.routes.PersonalRouteType
import ru.wb.go.core.domain.entities.routes.RouteInfo
import ru.wb.go.core.domain.entities.routes.personal.EnrichedPersonalRoute
import ru.wb.go.core.domain.entities.routes.personal.PersonalRoute
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.ui.personalroutes.routes.list.list.model.RouteModel

internal class ObserveRoutesMapCollector(
    private val collector: FlowCollector<List<RouteModel>>,
    private val viewModel: PersonalRouteListViewModel
) : FlowCollector<List<PersonalRoute>> {
    override suspend fun emit(value: List<PersonalRoute>) {
        collector.emit(
            value.map { route ->
                val boxCount = if (route is EnrichedPersonalRoute) {
                    viewModel.resourceProvider.getBoxesCount(route.enrichedRouteData.minBoxesCount)
                } else {
                    null
                }
                val cost = if (route is EnrichedPersonalRoute) {
                    viewModel.resourceProvider.getCost(route.enrichedRouteData.minCost)
                } else {
                    null
                }

                // Arguments are positional. The BUSY status, RU country, non-FAVORITE type and
                // NOT_RELEVANT status checks each become a Boolean, and the literals false and
                // true are passed as they are.
                val info = RouteInfo(
                    route.route,
                    viewModel.resourceProvider.getRouteName(route.route),
                    route.destinationInfo,
                    route.status == PersonalRouteStatus.BUSY,
                    boxCount,
                    cost,
                    route.orderType,
                    viewModel.countryType() == CountryTypeModel.RU,
                    route.routeId,
                    false,
                    true,
                    route.type != PersonalRouteType.FAVORITE,
                    route.status == PersonalRouteStatus.NOT_RELEVANT
                )

                // The when is the lambda's result and has no else, so it must cover every
                // PersonalRouteType. A new type value stops compilation until a branch is added.
                when (route.type) {
                    PersonalRouteType.ASSIGNED -> RouteModel.AssignedRouteModel(info, route.type)
                    PersonalRouteType.FAVORITE -> RouteModel.FavoriteRouteModel(info, route.type)
                }
            }
        )
    }
}
