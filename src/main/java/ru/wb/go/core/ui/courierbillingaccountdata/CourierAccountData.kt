/*
 * Pairs a text value with the query type it belongs to.
 */
package ru.wb.go.core.ui.courierbillingaccountdata

import ru.wb.go.ui.courierbillingaccountdata.state.CourierBillingAccountDataQueryType

data class CourierAccountData(
    val text: String,
    val type: CourierBillingAccountDataQueryType,
)
