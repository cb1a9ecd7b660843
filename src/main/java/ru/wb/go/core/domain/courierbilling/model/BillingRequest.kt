/*
 * Carries the offset, page size (20 by default) and transaction flag for a billing request.
 */
package ru.wb.go.core.domain.courierbilling.model

class BillingRequest(
    val offset: Long?,
    val showTransactions: Boolean,
    val limit: Int = 20
)
