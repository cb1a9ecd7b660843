/*
 * Forwards both calls unchanged to AuthRemoteRepository and keeps no state.
 */
package ru.wb.go.core.data.repo.auth

import ru.wb.go.core.domain.auth.NumberPhoneInteractor
import ru.wb.go.core.network.api.app.repository.remote.AuthRemoteRepository

class NumberPhoneInteractorImpl(
    private val authRemoteRepository: AuthRemoteRepository,
) : NumberPhoneInteractor {

    override suspend fun couriersExistAndSavePhone(phone: String) {
        authRemoteRepository.couriersExistAndSavePhone(phone)
    }

    override fun userPhone(isPretty: Boolean): String = authRemoteRepository.userPhone(isPretty)
}
