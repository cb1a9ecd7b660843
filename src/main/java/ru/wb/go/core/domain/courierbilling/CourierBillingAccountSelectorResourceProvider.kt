/*
 * Supplies localized strings for the billing account selector. Amount texts are formatted by the
 * base provider's getPrettyResourceAmount. The ruble sign is then swapped for the selected
 * country's currency, so one string resource serves each country. Other texts come straight from
 * context.
 */
package ru.wb.go.core.domain.courierbilling

import android.content.Context
import ru.wb.go.core.domain.R
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider

class CourierBillingAccountSelectorResourceProvider(
    private val context: Context,
    private val getSelectedCountryUseCase: GetSelectedCountryUseCase
) : BaseServicesResourceProvider(context) {

    companion object {
        /**
         * This sign is what gets searched for and replaced in formatted amounts; KG_CURRENCY is
         * not referenced in this class.
         */
        const val RU_CURRENCY = "₽"
        const val KG_CURRENCY = "сом"
    }

    fun getTitle(): String = context.getString(R.string.courier_billing_account_selector_title)

    /**
     * The country use case is invoked on every call, so a country change shows up without
     * recreating the provider.
     */
    fun getWithdrawBalance(balance: Int) = getPrettyResourceAmount(balance, R.string.courier_billing_account_selector_withdraw_balance).replace(RU_CURRENCY, getSelectedCountryUseCase().type.currency)

    fun getWithdrawBalanceInit(): String = context.getString(R.string.courier_billing_account_selector_withdraw_balance_init)

    fun getAddAccountTitle(): String = context.getString(R.string.courier_billing_add_account_title)

    fun getEnterAmountTitle(balance: Int) = getPrettyResourceAmount(balance, R.string.courier_billing_enter_amount_title).replace(RU_CURRENCY, getSelectedCountryUseCase().type.currency)

    fun getEnterAmountErrorMsg(): String = context.getString(R.string.courier_billing_enter_amount_error)

    fun getTransferRejectedErrorMsg(): String = context.getString(R.string.courier_billing_transfer_rejected_error)
}
