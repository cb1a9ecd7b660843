/*
 * Runs the form that adds a courier bank account, or edits or removes the one passed in
 * parameters. init chooses between the Create and Edit states, and text and focus events validate
 * the account number and BIK field by field. Every BIK change starts a bank lookup, and its result
 * in bank decides whether the BIK is valid. Save checks both fields, builds the account from the
 * found bank, puts it in place of the edited entry and writes the whole list through the
 * interactor. Removal writes the list without that account. Both paths go to the account selector
 * only after a successful write.
 */
package ru.wb.go.ui.courierbillingaccountdata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.wb.go.core.domain.courierbilling.interactor.CourierBillingAccountDataInteractor
import ru.wb.go.core.domain.db.courier.CourierBillingAccountEntity
import ru.wb.go.core.domain.network.entity.CourierBillingAccountEditableEntity
import ru.wb.go.core.domain.network.entity.bank.BankEntity
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.CourierBillingAccountDataResourceProvider
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.ui.courierbillingaccountdata.CourierBillingAccountDataAmountParameters
import ru.wb.go.ui.courierbillingaccountdata.state.CourierBillingAccountDataInitUIState
import ru.wb.go.ui.courierbillingaccountdata.state.CourierBillingAccountDataQueryType
import ru.wb.go.ui.courierbillingaccountdata.state.CourierBillingAccountDataUILoaderState

/**
 * Adds a bank account or edits/removes the one passed in: a 20-digit account number and a
 * 9-digit BIK that the bank directory knows.
 */
class CourierBillingAccountDataViewModel(
    private val parameters: CourierBillingAccountDataAmountParameters,
    private val interactor: CourierBillingAccountDataInteractor,
    private val resourceProvider: CourierBillingAccountDataResourceProvider,
    private val tokenManager: TokenManager,
    getSelectedCountryUseCase: GetSelectedCountryUseCase,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    /**
     * Set only by init, once per screen.
     */
    private val _initUIState = MutableLiveData<CourierBillingAccountDataInitUIState>()
    val initUIState: LiveData<CourierBillingAccountDataInitUIState> = _initUIState

    /** Error text of a field, null when the field is correct. */
    val fieldError = SingleLiveEvent<Pair<CourierBillingAccountDataQueryType, String?>>()

    private val _bankName = MutableLiveData<String>()
    val bankName: LiveData<String> = _bankName

    private val _loaderState = MutableLiveData<CourierBillingAccountDataUILoaderState>()
    val loaderState: LiveData<CourierBillingAccountDataUILoaderState> = _loaderState

    val navAction = SingleLiveEvent<CourierBillingAccountDataNavAction>()

    /**
     * Bank found for the current BIK. It is cleared on every BIK edit. In edit mode init fills it
     * from the existing account, so an untouched BIK passes without a lookup.
     */
    private var bank: BankEntity? = null

    /**
     * Latest BIK typed. It lets a lookup that finishes after a newer edit drop its own result.
     */
    private var requestedBik: String? = null

    val toolbarTitle: String
        get() = if (parameters.account == null) resourceProvider.titleCreate else resourceProvider.titleEdit

    fun helperText(type: CourierBillingAccountDataQueryType): String = when (type) {
        CourierBillingAccountDataQueryType.ACCOUNT -> resourceProvider.enterAccountTitle
        CourierBillingAccountDataQueryType.BIK -> resourceProvider.enterBikNumbersTitle
    }

    /**
     * Must run before any save in edit mode, because only this call sets bank for an unchanged
     * BIK.
     */
    fun init() {
        val userName = tokenManager.userName().orEmpty()
        val inn = tokenManager.userInn().orEmpty()
        val account = parameters.account
        _initUIState.value = if (account == null) {
            CourierBillingAccountDataInitUIState.Create(userName, inn)
        } else {
            // The existing account is treated as a bank that is not deleted.
            bank = BankEntity(account.bic, account.bank, account.correspondentAccount, false)
            CourierBillingAccountDataInitUIState.Edit(
                CourierBillingAccountEditableEntity(
                    userName, inn, account.correspondentAccount, account.bic, account.bank, account.currentAccount
                )
            )
        }
    }

    fun onFormChanges(action: CourierBillingAccountDataUIAction) {
        when (action) {
            is CourierBillingAccountDataUIAction.TextChange -> {
                // Any edit clears that field's error until focus leaves the field or save is
                // pressed.
                fieldError.value = action.type to null
                if (action.type == CourierBillingAccountDataQueryType.BIK) onBikChanged(action.text)
            }
            is CourierBillingAccountDataUIAction.FocusChange ->
                if (!action.hasFocus && action.text.isNotEmpty()) {
                    // A field is checked when it loses focus, and only when it is not empty. An
                    // empty field is reported only by save.
                    fieldError.value = action.type to checkField(action.text, action.type)
                }
            is CourierBillingAccountDataUIAction.SaveClick -> save(action.userData.associate { it.type to it.text })
        }
    }

    fun onBackClick() {
        navAction.value = CourierBillingAccountDataNavAction.NavigateToBack
    }

    fun onRemoveClick() {
        parameters.account?.let {
            navAction.value = CourierBillingAccountDataNavAction.NavigateToConfirmDialog(it.currentAccount)
        }
    }

    /**
     * Does nothing when creating. Otherwise every account with the same current account number is
     * dropped and the rest is saved.
     */
    fun onRemoveConfirmed() {
        val account = parameters.account ?: return
        saveAccounts(parameters.billingAccounts.filter { it.currentAccount != account.currentAccount })
    }

    private fun onBikChanged(bik: String) {
        // Clearing bank at once makes the BIK invalid until a new lookup succeeds.
        bank = null
        _bankName.value = ""
        requestedBik = bik
        // A lookup runs only at exactly 9 characters. Digits are checked later, in checkField.
        if (bik.length != BIK_LENGTH) return
        viewModelScope.launch {
            try {
                // A bank marked deleted counts as not found.
                val found = interactor.getBank(bik)?.takeIf { !it.isDeleted }
                // If the user typed another BIK while this one was loading, requestedBik differs
                // and the result is dropped, so it cannot overwrite the newer state.
                if (requestedBik != bik) return@launch
                bank = found
                if (found == null) {
                    fieldError.value = CourierBillingAccountDataQueryType.BIK to resourceProvider.enterBikErrorMsg
                } else {
                    _bankName.value = found.name
                }
            } catch (e: Exception) {
                performErrorValidation(e)
            }
        }
    }

    private fun checkField(text: String, type: CourierBillingAccountDataQueryType): String? = when (type) {
        CourierBillingAccountDataQueryType.ACCOUNT -> when {
            // The number must be exactly 20 digits, so 19 digits or one letter fails. It must also
            // not belong to another saved account; the edited account's own number stays allowed.
            text.length != ACCOUNT_LENGTH || !text.all { it.isDigit() } -> resourceProvider.enterAccountTitleErrorMsg
            parameters.billingAccounts.any {
                it.currentAccount == text && it.currentAccount != parameters.account?.currentAccount
            } -> resourceProvider.accountExistsErrorMsg
            else -> null
        }
        CourierBillingAccountDataQueryType.BIK ->
            if (text.length != BIK_LENGTH || !text.all { it.isDigit() } || bank?.bic != text) {
                resourceProvider.enterBikErrorMsg
            } else null
    }

    private fun save(userData: Map<CourierBillingAccountDataQueryType, String>) {
        // Both field types are checked even when one is missing from userData, and a missing value
        // is checked as empty text.
        val errors = CourierBillingAccountDataQueryType.values().associateWith {
            checkField(userData[it].orEmpty(), it)
        }
        // Publishes a result for every field; a null clears an error shown earlier.
        errors.forEach { fieldError.value = it.key to it.value }
        // A local copy so the null check below allows a smart cast.
        val bank = bank
        if (errors.values.any { it != null } || bank == null) return

        val newAccount = CourierBillingAccountEntity(
            bic = bank.bic,
            bank = bank.name,
            correspondentAccount = bank.correspondentAccount.orEmpty(),
            currentAccount = userData[CourierBillingAccountDataQueryType.ACCOUNT].orEmpty(),
        )
        val editedAccount = parameters.account?.currentAccount
        // In edit mode the old entry is dropped and the new one is added last, so an edited
        // account moves to the end of the list.
        saveAccounts(parameters.billingAccounts.filter { it.currentAccount != editedAccount } + newAccount)
    }

    private fun saveAccounts(accounts: List<CourierBillingAccountEntity>) {
        // The loader turns on before the write, and the finally block turns it off after success
        // or failure.
        _loaderState.value = CourierBillingAccountDataUILoaderState.Enable
        viewModelScope.launch {
            try {
                interactor.saveBillingAccounts(accounts)
                // Navigation happens only when the write has not thrown.
                navAction.value = CourierBillingAccountDataNavAction.NavigateToAccountSelector(
                    parameters.balance, parameters.wbNeedCheck
                )
            } catch (e: Exception) {
                performErrorValidation(e)
            } finally {
                _loaderState.value = CourierBillingAccountDataUILoaderState.Disable
            }
        }
    }

    override fun resourceProvider(): BaseServicesResourceProvider = resourceProvider

    companion object {
        private const val ACCOUNT_LENGTH = 20
        private const val BIK_LENGTH = 9
    }
}
