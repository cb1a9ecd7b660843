/*
 * Answers the courier status query by passing it straight to the remote auth repository, keeping
 * no state and adding no mapping.
 */
package ru.wb.go.core.data.repo.courier.dataexpects

import ru.wb.go.core.domain.courierdataexpects.CourierDataExpectsInteractor
import ru.wb.go.core.domain.network.remote.model.AuthPartnerResponse
import ru.wb.go.core.network.api.app.repository.remote.AuthRemoteRepository

/**
 * The injected repository is the only dependency, and every call goes to it.
 */
class CourierDataExpectsInteractorImpl(
        private val authRepo:  AuthRemoteRepository,
) : CourierDataExpectsInteractor {

    /**
     * Returns the registration check result unchanged.
     */
    override suspend fun getStatus(): AuthPartnerResponse.Error? {
        return authRepo.checkRegistration()
    }
}
