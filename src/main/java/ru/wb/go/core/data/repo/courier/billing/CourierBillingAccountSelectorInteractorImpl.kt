package ru.wb.go.core.data.repo.courier.billing

import ru.wb.go.core.domain.courierbilling.interactor.CourierBillingAccountSelectorInteractor
import ru.wb.go.core.domain.db.courier.CourierBillingAccountEntity
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.network.entity.PaymentEntity
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.sharedworker.UserManager

/**
 * Lists the courier's bank accounts and sends payouts through AppRemoteRepository. A payment ID is
 * kept in UserManager between payout attempts.
 */
class CourierBillingAccountSelectorInteractorImpl(
    private val deviceManager: DeviceManager,
    private val appRemoteRepository: AppRemoteRepository,
    private val userManager: UserManager,
    private val tokenManager: TokenManager,
) : CourierBillingAccountSelectorInteractor {

    override suspend fun getBillingAccounts(): List<CourierBillingAccountEntity> =
        appRemoteRepository.getBankAccounts()?.accounts.orEmpty().map { it.toBillingAccount() }

    /**
     * Повтор после сбоя уходит с тем же идентификатором платежа, чтобы сервер не выплатил дважды;
     * после успешной выплаты идентификатор сбрасывается.
     */
    override suspend fun doPayOut(amount: Int, convertedValue: Int?, paymentEntity: PaymentEntity) {
        // Reuses a stored payment ID, or creates a random one and saves it before the request is
        // made, so a failed request still leaves the ID for the next attempt.
        val uuid = userManager.getPaymentGuid() ?: deviceManager.randomGuid().also { userManager.savePaymentGuid(it) }
        // The recipient name and INN are always replaced with TokenManager values, whatever
        // paymentEntity carried.
        appRemoteRepository.doPayOut(
            uuid,
            amount,
            convertedValue,
            paymentEntity.copy(recipientName = tokenManager.userName(), recipientInn = tokenManager.userInn()),
        )
        // Reached only when the payout call returns without throwing.
        userManager.clearPaymentGuid()
    }
}
