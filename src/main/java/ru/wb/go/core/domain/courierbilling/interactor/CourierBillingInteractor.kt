/*
 * Declares fetching nullable billing info, optionally with transactions from an offset, and
 * sending a transaction's check URL.
 */
package ru.wb.go.core.domain.courierbilling.interactor

import ru.wb.go.core.domain.network.entity.BillingCommonEntity

interface CourierBillingInteractor {
    suspend fun getBillingInfo(showTransaction: Boolean, offset: Long?): BillingCommonEntity?

    suspend fun sendCheck(checkUrl: String, transactionId: String)
}
