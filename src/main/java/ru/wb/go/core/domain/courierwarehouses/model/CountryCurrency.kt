/*
 * Pairs a currency code with its rate, which Gson reads from snake_case JSON keys.
 */
package ru.wb.go.core.domain.courierwarehouses.model

import com.google.gson.annotations.SerializedName

data class CountryCurrency(
    @SerializedName("currency_code")
    val currencyCode: String,
    @SerializedName("currency_rate")
    val currencyRate: Float
)
