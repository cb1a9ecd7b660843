/*
 * Carries an optional billing account, the list of billing accounts, a balance and a flag, as a
 * Parcelable handed between screens.
 */
package ru.wb.go.core.ui.courierbillingaccountdata

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.wb.go.core.domain.db.courier.CourierBillingAccountEntity

@Parcelize
data class CourierBillingAccountDataAmountParameters(
    val account: CourierBillingAccountEntity?,
    val billingAccounts: List<CourierBillingAccountEntity>,
    val balance: Int,
    val wbNeedCheck: Boolean,
) : Parcelable
