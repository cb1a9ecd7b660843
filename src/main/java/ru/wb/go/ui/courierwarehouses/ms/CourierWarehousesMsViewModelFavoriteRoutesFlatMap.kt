/*
 * Maps an id to the favorite routes for the current country, forwarding every route list from the
 * repository flow to the given collector.
 */
package ru.wb.go.ui.courierwarehouses.ms

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

import ru.wb.go.core.domain.courierwarehouses.model.route.RouteModel
import ru.wb.go.core.domain.selectcountry.CountryTypeModel

// Forwards to the repository flow for favorites by current country
internal class CourierWarehousesMsViewModelFavoriteRoutesFlatMap(
    private val model: CourierWarehousesMsViewModel,
) {

    suspend fun invoke(collector: FlowCollector<List<RouteModel>>, it: Int) {
        // Only the RU country type sets this flag; any other country passes false.
        val isRu = (model.countryType() == CountryTypeModel.RU)
        collector.emitAll(
            model.localRoutesRepository.getFavoriteRoutes(it, "MGTM", isRu)
        )

    }
}
