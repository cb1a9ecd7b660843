/*
 * Billing payload that pairs one BillingCommonData block with a Long offset.
 */
package ru.wb.go.core.domain.network.remote.billing

data class BillingCommonResponse(
    val data: BillingCommonData,
    val offset: Long
) {
    /**
     * Only id and balance are non-null here; convertedBalance, wbCheckOut and transactions may be
     * null.
     */
    data class BillingCommonData(
        val id: String,
        val balance: Int,
        val convertedBalance: Int?,
        val wbCheckOut: Boolean?,
        val transactions: List<BillingTransactionResponse>?,
    )
}
