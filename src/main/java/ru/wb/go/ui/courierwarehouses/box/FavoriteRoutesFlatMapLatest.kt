/*
 * Suspend step that emits every route returned by the local repository's getFavoriteRoutes for the
 * value, "box" and whether the country is RU.
 */
package ru.wb.go.ui.courierwarehouses.box

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

import ru.wb.go.core.domain.courierwarehouses.model.route.RouteModel
import ru.wb.go.core.domain.selectcountry.CountryTypeModel

internal class FavoriteRoutesFlatMapLatest(private val viewModel: CourierWarehousesBoxViewModel) {
    /**
     * A null value throws NullPointerException at !!.
     */
    suspend operator fun invoke(collector: FlowCollector<List<RouteModel>>, value: Int?) =
            collector.emitAll(viewModel.localRoutesRepository.getFavoriteRoutes(value!!, "box", viewModel.countryType() == CountryTypeModel.RU))
}
