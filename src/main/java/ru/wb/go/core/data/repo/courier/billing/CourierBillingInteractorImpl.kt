/*
 * Forwards billing requests directly to AppRemoteRepository, with no caching, mapping or error
 * handling of its own.
 */
package ru.wb.go.core.data.repo.courier.billing

import ru.wb.go.core.domain.courierbilling.interactor.CourierBillingInteractor
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.network.entity.BillingCommonEntity

class CourierBillingInteractorImpl(private val appRemoteRepository: AppRemoteRepository) : CourierBillingInteractor {

    /**
     * The offset is passed on unchanged, including null, so any paging rules come from the remote
     * repository.
     */
    override suspend fun getBillingInfo(showTransaction: Boolean, offset: Long?): BillingCommonEntity {
        return appRemoteRepository.getBillingInfo(showTransaction, offset)
    }

    /**
     * Any failure from the remote call reaches the caller unchanged.
     */
    override suspend fun sendCheck(checkUrl: String, transactionId: String) {
        appRemoteRepository.sendCheck(checkUrl, transactionId)
    }
}
