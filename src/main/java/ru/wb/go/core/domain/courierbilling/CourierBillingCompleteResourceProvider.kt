/*
 * Builds the billing-complete title from an amount that has been converted, formatted and given
 * the selected country's currency sign.
 */
package ru.wb.go.core.domain.courierbilling

import android.content.Context
import ru.wb.go.core.domain.R
import ru.wb.go.core.domain.usecase.GetCurrencyTransformationUseCase
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider

class CourierBillingCompleteResourceProvider(
    context: Context,
    private val selectedCountryUseCase: GetSelectedCountryUseCase,
    private val getCurrencyUseCase: GetCurrencyTransformationUseCase
) : BaseServicesResourceProvider(context) {

    fun getTitle(amount: Int): String {
        // Conversion runs before formatting, so the title shows the converted value and not the
        // raw amount.
        val value = getCurrencyUseCase.convert(amount)
        return getPrettyResourceAmount(value, R.string.billing_complete_title).replace(
            "₽",
            selectedCountryUseCase().type.currency
        )
    }
}
