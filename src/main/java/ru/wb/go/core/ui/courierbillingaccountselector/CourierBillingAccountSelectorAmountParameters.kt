/*
 * A parcelable pair of a balance and a check flag, so it can travel as a navigation argument.
 */
package ru.wb.go.core.ui.courierbillingaccountselector

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CourierBillingAccountSelectorAmountParameters(
    val balance: Int,
    val wbNeedCheck: Boolean,
) : Parcelable
