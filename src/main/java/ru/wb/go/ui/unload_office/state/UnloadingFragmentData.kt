/*
 * Display data whose counts are kept as strings, plus a return flag.
 */
package ru.wb.go.ui.unload_office.state

data class UnloadingFragmentData(
    val status: String,
    val qrCode: String,
    val delCount: String,
    val retCount: String,
    val isReturn: Boolean
)
