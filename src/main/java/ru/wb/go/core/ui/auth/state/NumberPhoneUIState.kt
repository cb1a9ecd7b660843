/*
 * Sealed states in which PhoneSpanFormat and NumberNotFilled carry identical fields, so code
 * handling either reads numberFormat, count and countryFlags the same way.
 */
package ru.wb.go.core.ui.auth.state

sealed class NumberPhoneUIState {

    data class PhoneSpanFormat(
        val numberFormat: String,
        val count: Int,
        val countryFlags: Int
    ): NumberPhoneUIState()

    data class NumberNotFilled(
        val numberFormat: String,
        val count: Int,
        val countryFlags: Int
    ): NumberPhoneUIState()

    object NumberFormatComplete : NumberPhoneUIState()
    object NumberCheckProgress : NumberPhoneUIState()
}
