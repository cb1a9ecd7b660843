/*
 * Supported countries, each holding an English name, a currency sign and an ISO 4217 code;
 * Parcelable for Bundles.
 */
package ru.wb.go.core.domain.selectcountry

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class CountryTypeModel(
    val type: String,
    val currency: String,
    val currencyCode: String
) : Parcelable {
    RU("Russia", "₽", "RUB"),
    /**
     * Armenia uses its code AMD as the currency sign too.
     */
    AM("Armenia", "AMD", "AMD");
}
