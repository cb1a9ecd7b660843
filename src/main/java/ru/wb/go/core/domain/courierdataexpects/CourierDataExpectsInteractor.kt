package ru.wb.go.core.domain.courierdataexpects

import ru.wb.go.core.domain.network.remote.model.AuthPartnerResponse

interface CourierDataExpectsInteractor {
    /**
     * The return type is AuthPartnerResponse.Error, so callers always receive that variant.
     */
    suspend fun getStatus(): AuthPartnerResponse.Error
}
