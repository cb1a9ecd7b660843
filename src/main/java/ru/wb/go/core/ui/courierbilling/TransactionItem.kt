/*
 * One transaction as the list shows it: strings are already formatted, and statusIcon is a
 * drawable resource or null for no icon.
 */
package ru.wb.go.core.ui.courierbilling

import androidx.annotation.DrawableRes

data class TransactionItem(
    val uuid: String,
    val date: String,
    val time: String,
    val descr: String,
    val comment: String,
    val reason: String,
    val amount: String,
    val isPositive: Boolean,
    val needCheck: Boolean,
    @DrawableRes val statusIcon: Int?,
)
