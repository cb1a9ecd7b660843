/*
 * Builds the display strings and drawable resource IDs for the courier warehouse screens from
 * Android resources. The cost texts ask GetSelectedCountryUseCase for the country on every call.
 * For AM, the order total is first passed through the currency conversion use case. Some methods
 * call context.getString directly, while others use getString or getPrettyNumberQuantity inherited
 * from BaseServicesResourceProvider. Apart from the country lookup, every method is a plain
 * resource lookup that keeps no state.
 */
package ru.wb.go.core.domain.courierwarehouses

import android.content.Context
import ru.wb.go.core.domain.R
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.usecase.GetCurrencyTransformationUseCase
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider

class CourierWarehousesResourceProvider(
    private val context: Context,
    private val getSelectedCountryUseCase: GetSelectedCountryUseCase,
    private val getCurrencyUseCase: GetCurrencyTransformationUseCase
) : BaseServicesResourceProvider(context) {

    /**
     * The country is read on each call, so a change of country takes effect without recreating
     * this provider. The when has no else branch, so it compiles only while RU and AM cover every
     * CountryTypeModel value; a new country needs a branch here.
     */
    fun getCost(cost: String) =
        when (getSelectedCountryUseCase.invoke().type) {
            CountryTypeModel.RU -> context.getString(R.string.orderCost, cost)
            CountryTypeModel.AM -> context.getString(R.string.orderCostAm, getCurrencyUseCase.convert(cost))
        }

    fun getSubCost(subCost: String) =
        when (getSelectedCountryUseCase.invoke().type) {
            CountryTypeModel.RU -> context.getString(R.string.orderSubCost, subCost)
            // Unlike getCost, the AM branch puts subCost into the same orderCostAm template as
            // given, without calling getCurrencyUseCase.
            CountryTypeModel.AM -> context.getString(R.string.orderCostAm, subCost)
        }

    fun getRetBox(boxCount: Int) = getPrettyNumberQuantity(boxCount, R.string.item_count_title)

    fun getRetBoxOnboard(onBoard: Int, boxCount: Int) = context.getString(R.string.ret_box_item_count_title, onBoard, boxCount)

    fun getCountPvz(pvzCount: Int) = context.getString(R.string.itemOfficeCount, pvzCount)

    fun getBoxOrderCargo(boxCount: Int) = getString(R.string.boxOrdersCargo, boxCount)

    fun getArrive(arrive: Int) = context.getString(R.string.courier_orders_arrive, arrive)

    fun getOfficeMapSelectedIcon() = R.drawable.ic_sell_need_call
    fun getFreeReturnOfficeIcon(isSelected: Boolean) = if (isSelected) R.drawable.kbt_refund_without_status_selected else R.drawable.kbt_refund_without_status

    fun getOfficeMapSelectedTimeIcon() = R.drawable.ic_address_point_time_select

    fun getDistance(distance: String) = context.getString(R.string.warehouse_distance, distance)

    /**
     * Picks the hint template by isNear. Distances up to 999 are shown in metres; anything larger
     * is shown in whole kilometres using integer division. For example, 999 gives "999 м", 1500
     * gives "1 км" and 2999 gives "2 км". Negative values fall into the metre branch.
     */
    fun getNearDistance(isNear: Boolean, distance: Int): String {
        val strDist = if (distance > 999) "${distance / 1000} км" else "$distance м"
        return if (isNear) context.getString(R.string.nearHint, strDist)
        else context.getString(R.string.nearLoadOfficeHint, strDist)
    }

    fun getUserFarAwayFromWarehouseUnloadErrorMsg() = context.getString(R.string.courier_billing_kbt_far_away_from_warehouse_unload_error)

    /**
     * Returns null when whName is null rather than formatting the template without a name.
     */
    fun getWhName(whName: String?): String? {
        return whName?.let { getString(R.string.selected_warehouse_title, it) }
    }

    fun getBoxesCount(boxCount: Int) = getString(R.string.boxesCount, boxCount)

    fun getRouteName(name: String) = getString(R.string.route_number, name)

    fun getReserveExistErrorTitle() = context.getString(R.string.warehouse_favorite_routes_reserve_exist_error_title)
    fun getReserveExistErrorSubtitle() = context.getString(R.string.warehouse_favorite_routes_reserve_exist_error_subtitle)
    fun getReserveTimeoutErrorTitle() = context.getString(R.string.warehouse_favorite_routes_reserve_timeout_error_title)
    fun getReserveTimeoutErrorSubtitle() = context.getString(R.string.warehouse_favorite_routes_reserve_timeout_error_subtitle)
    fun getAllWarehouseLabel() = context.getString(R.string.warehouse_favorite_routes_all_warehouse_label)


}
