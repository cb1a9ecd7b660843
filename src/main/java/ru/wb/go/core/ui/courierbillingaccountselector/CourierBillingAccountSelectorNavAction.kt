/*
 * Screens the account selector asks the host to open. Account create and edit carry the whole
 * account list, the balance and wbNeedCheck onward, while completion carries a single number.
 */
package ru.wb.go.core.ui.courierbillingaccountselector

import ru.wb.go.core.domain.db.courier.CourierBillingAccountEntity

sealed class CourierBillingAccountSelectorNavAction {

    data class NavigateToAccountCreate(
        val billingAccounts: List<CourierBillingAccountEntity>,
        val balance: Int,
        val wbNeedCheck: Boolean,
    ) : CourierBillingAccountSelectorNavAction()

    data class NavigateToAccountEdit(
        val account: CourierBillingAccountEntity,
        val billingAccounts: List<CourierBillingAccountEntity>,
        val balance: Int,
        val wbNeedCheck: Boolean,
    ) : CourierBillingAccountSelectorNavAction()

    /**
     * Here balance is the amount just withdrawn, in whole units, not the remaining balance.
     */
    data class NavigateToBillingComplete(
        val balance: Int,
    ) : CourierBillingAccountSelectorNavAction()
}
