/*
 * Reads, saves and looks up courier bank accounts through AppRemoteRepository, converting between
 * the remote AccountEntity and CourierBillingAccountEntity.
 */
package ru.wb.go.core.data.repo.courier.billing

import ru.wb.go.core.domain.courierbilling.interactor.CourierBillingAccountDataInteractor
import ru.wb.go.core.domain.db.courier.CourierBillingAccountEntity
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.network.entity.accounts.AccountEntity
import ru.wb.go.core.domain.network.entity.bank.BankEntity

class CourierBillingAccountDataInteractorImpl(
    private val appRemoteRepository: AppRemoteRepository,
) : CourierBillingAccountDataInteractor {

    /**
     * A null response or a null account list gives an empty list.
     */
    override suspend fun getBillingAccounts(): List<CourierBillingAccountEntity> =
        appRemoteRepository.getBankAccounts()?.accounts.orEmpty().map { it.toBillingAccount() }

    override suspend fun saveBillingAccounts(accountsEntity: List<CourierBillingAccountEntity>) {
        // Each entity's bic, bank, correspondent account and current account go into the
        // AccountEntity constructor in that order.
        appRemoteRepository.setBankAccounts(
            accountsEntity.map { AccountEntity(it.bic, it.bank, it.correspondentAccount, it.currentAccount) }
        )
    }

    override suspend fun getBank(bic: String): BankEntity? = appRemoteRepository.getBank(bic)
}

/**
 * Maps the remote name to bank and account to currentAccount. The account selector interactor uses
 * this mapping too.
 */
internal fun AccountEntity.toBillingAccount() =
    CourierBillingAccountEntity(bank = name, bic = bic, correspondentAccount = correspondentAccount, currentAccount = account)
