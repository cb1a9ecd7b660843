/*
 * Tags which form field a text or focus event refers to.
 */
package ru.wb.go.ui.courierbillingaccountdata.state

enum class CourierBillingAccountDataQueryType {
    ACCOUNT,
    BIK,
}
