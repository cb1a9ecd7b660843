/*
 * Groups the string status codes for KBT box sale states as compile-time constants.
 */
package ru.wb.go.core.domain.usecase

object SellKbtBoxStatus {

    const val NO_SCAN = "no_scan"
    const val REJECT = "reject"
    const val SOLD = "sold"
    const val SOLDBAD = "soldbad"
    const val NOTUSE = ""

}
