/*
 * Declares suspend access to the courier's stored billing accounts, saving them, and looking up a
 * bank by BIC, which may yield null.
 */
package ru.wb.go.core.domain.courierbilling.interactor

import ru.wb.go.core.domain.db.courier.CourierBillingAccountEntity
import ru.wb.go.core.domain.network.entity.bank.BankEntity

interface CourierBillingAccountDataInteractor {

    suspend fun getBillingAccounts(): List<CourierBillingAccountEntity>

    suspend fun saveBillingAccounts(accountsEntity: List<CourierBillingAccountEntity>)

    suspend fun getBank(bic: String): BankEntity?
}
