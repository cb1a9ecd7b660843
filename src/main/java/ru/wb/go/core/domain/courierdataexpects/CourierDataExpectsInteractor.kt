package ru.wb.go.core.domain.courierdataexpects

import ru.wb.go.core.domain.network.remote.model.AuthPartnerResponse

interface CourierDataExpectsInteractor {
    /**
     * The registration check's error variant, or null when the server reported none.
     */
    suspend fun getStatus(): AuthPartnerResponse.Error?
}
