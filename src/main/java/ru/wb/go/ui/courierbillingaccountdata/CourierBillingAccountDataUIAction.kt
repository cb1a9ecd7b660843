/*
 * Sealed set of input events from the account data form: text edits and focus changes, each tagged
 * with the field they came from, and a save request carrying the entered data.
 */
package ru.wb.go.ui.courierbillingaccountdata

import ru.wb.go.core.ui.courierbillingaccountdata.CourierAccountData
import ru.wb.go.ui.courierbillingaccountdata.state.CourierBillingAccountDataQueryType

sealed class CourierBillingAccountDataUIAction {

    data class TextChange(
        val text: String,
        val type: CourierBillingAccountDataQueryType,
    ) : CourierBillingAccountDataUIAction()

    data class FocusChange(
        val text: String,
        val type: CourierBillingAccountDataQueryType,
        val hasFocus: Boolean
    ) : CourierBillingAccountDataUIAction()

    /**
     * Because userData is a var, reassigning the list after creation changes this event's equals
     * and hashCode.
     */
    data class SaveClick(
        var userData: List<CourierAccountData>
    ) : CourierBillingAccountDataUIAction()
}
