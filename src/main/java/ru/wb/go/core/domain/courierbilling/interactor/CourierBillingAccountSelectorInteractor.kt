/*
 * Declares loading the courier's billing accounts and requesting a payout of an amount, with an
 * optional converted value and payment details.
 */
package ru.wb.go.core.domain.courierbilling.interactor

import ru.wb.go.core.domain.db.courier.CourierBillingAccountEntity
import ru.wb.go.core.domain.network.entity.PaymentEntity

interface CourierBillingAccountSelectorInteractor {

    suspend fun getBillingAccounts(): List<CourierBillingAccountEntity>

    suspend fun doPayOut(
        amount: Int,
        convertedValue: Int?,
        paymentEntity: PaymentEntity
    )
}
