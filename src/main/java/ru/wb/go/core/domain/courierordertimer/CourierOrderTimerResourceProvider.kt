/*
 * Supplies the texts for the order reserve timer from string resources. getCost calls
 * getSelectedCountryUseCase on every use, so the cost is formatted for whichever country is
 * selected at that moment.
 */
package ru.wb.go.core.domain.courierordertimer

import android.content.Context
import ru.wb.go.core.domain.R
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.usecase.GetCurrencyTransformationUseCase
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider

class CourierOrderTimerResourceProvider(
    private val context: Context,
    private val getSelectedCountryUseCase: GetSelectedCountryUseCase,
    private val getCurrencyUseCase: GetCurrencyTransformationUseCase,
) : BaseServicesResourceProvider(context) {

    /** Texts of the dialog shown when the reserve time of the order is out. */
    val dialogTimerTitle: String get() = context.getString(R.string.courier_order_timer_dialog_title)
    val dialogTimerMessage: String get() = context.getString(R.string.courier_order_timer_dialog_message)
    val dialogTimerButton: String get() = context.getString(R.string.courier_order_timer_dialog_button)

    /**
     * orderId is passed as a string.
     */
    fun getOrder(orderId: Long): String = context.getString(R.string.courier_order_timer_order, orderId.toString())

    /** A missing cost is shown as an empty amount. */
    fun getCost(cost: String?): String =
        when (getSelectedCountryUseCase().type) {
            // For RU the raw cost is filled into orderCost; for AM it is first converted by
            // getCurrencyUseCase and then filled into orderCostAm. Example: a null cost becomes an
            // empty string in both branches before formatting.
            CountryTypeModel.RU -> context.getString(R.string.orderCost, cost.orEmpty())
            CountryTypeModel.AM -> context.getString(R.string.orderCostAm, getCurrencyUseCase.convert(cost.orEmpty()))
        }
}
