/*
 * Drives the withdrawal screen. init loads the bank accounts into a drop-down list that ends with
 * an add row, and picks one. Typing, focus changes and account picks re-run one amount check,
 * which sets the helper text, the error flag and the Next button. Next sends the payout. The
 * chosen account is held by its account number rather than its index, so init can find it again in
 * a reloaded list. Navigation goes out through navAction, and list contents and selection go
 * through dropAction.
 */
package ru.wb.go.core.ui.courierbillingaccountselector

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.wb.go.core.domain.courierbilling.CourierBillingAccountSelectorResourceProvider
import ru.wb.go.core.domain.courierbilling.interactor.CourierBillingAccountSelectorInteractor
import ru.wb.go.core.domain.db.courier.CourierBillingAccountEntity
import ru.wb.go.core.domain.network.entity.PaymentEntity
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.usecase.GetCurrencyTransformationUseCase
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel

/**
 * Marker for no account chosen; it is compared against account numbers and keeps Next disabled.
 */
private const val NOT_CHECKED = "NOT_CHECKED"

/**
 * Withdrawal: the amount (not empty, not above the balance) and the bank account it goes to.
 */
class CourierBillingAccountSelectorViewModel(
    private val parameters: CourierBillingAccountSelectorAmountParameters,
    private val interactor: CourierBillingAccountSelectorInteractor,
    private val resourceProvider: CourierBillingAccountSelectorResourceProvider,
    private val tokenManager: TokenManager,
    private val getSelectedCountryUseCase: GetSelectedCountryUseCase,
    private val getCurrencyTransformationUseCase: GetCurrencyTransformationUseCase,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    private val _dropAction = MutableLiveData<CourierBillingAccountSelectorDropAction>()
    internal val dropAction: LiveData<CourierBillingAccountSelectorDropAction> = _dropAction

    val navAction = SingleLiveEvent<CourierBillingAccountSelectorNavAction>()

    /** Text under the amount field: the hint, or why the amount is refused. */
    private val _amountHelper = MutableLiveData<String>()
    val amountHelper: LiveData<String> = _amountHelper

    private val _isAmountError = MutableLiveData(false)
    val isAmountError: LiveData<Boolean> = _isAmountError

    private val _isNextEnabled = MutableLiveData(false)
    val isNextEnabled: LiveData<Boolean> = _isNextEnabled

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private var accounts = listOf<CourierBillingAccountEntity>()
    private var selectedAccount = NOT_CHECKED
    private var amountText = ""

    fun getTitle() = resourceProvider.getTitle()

    fun getBalance() = resourceProvider.getWithdrawBalance(parameters.balance)

    fun init() {
        // Set at once, before the accounts load, so the field shows its hint while the request
        // runs.
        _amountHelper.value = resourceProvider.getEnterAmountTitle(parameters.balance)
        viewModelScope.launch {
            try {
                accounts = interactor.getBillingAccounts()
                // Edit rows use the account's position in accounts as their index, and one Add row
                // follows them, so the list is always one longer than accounts.
                val items = accounts.mapIndexed { index, account ->
                    CourierBillingAccountSelectorAdapterItem.Edit(index, account.bank + " " + account.currentAccount)
                } + CourierBillingAccountSelectorAdapterItem.Add(resourceProvider.getAddAccountTitle())
                // Items go out before the selection, so the selected index points into the new
                // list.
                _dropAction.value = CourierBillingAccountSelectorDropAction.SetItems(items)
                // The last used account stays chosen when the screen returns from account data.
                val selected = accounts.indexOfFirst { it.currentAccount == selectedAccount }
                // With no accounts no selection is made. For example, with accounts A and B and
                // B's number stored, index 1 is picked; with an unknown number, index 0 is picked.
                if (accounts.isNotEmpty()) {
                    onAccountSelected(if (selected < 0) 0 else selected)
                    _dropAction.value = CourierBillingAccountSelectorDropAction.SetSelected(
                        if (selected < 0) 0 else selected
                    )
                }
            } catch (e: Exception) {
                performErrorValidation(e)
            }
        }
    }

    fun onFormChanges(action: CourierBillingAccountSelectorUIAction) {
        when (action) {
            is CourierBillingAccountSelectorUIAction.TextChange -> {
                amountText = action.text
                // Typing checks quietly: an empty field shows no error, but a parsed amount that
                // is out of range does.
                checkAmount(showError = false)
            }
            is CourierBillingAccountSelectorUIAction.FocusChange -> {
                amountText = action.text
                // Leaving the field checks with errors shown, so an empty amount is flagged too;
                // gaining focus only stores the text.
                if (!action.hasFocus) checkAmount(showError = true)
            }
        }
    }

    fun onAccountSelected(index: Int) {
        // An index past the accounts, such as the trailing Add row, clears the choice and so
        // disables Next.
        selectedAccount = accounts.getOrNull(index)?.currentAccount ?: NOT_CHECKED
        checkAmount(showError = false)
    }

    fun onEditAccountClick(index: Int) {
        val account = accounts.getOrNull(index) ?: return
        navAction.value = CourierBillingAccountSelectorNavAction.NavigateToAccountEdit(
            account, accounts, parameters.balance, parameters.wbNeedCheck
        )
    }

    fun onAddAccountClick() {
        navAction.value = CourierBillingAccountSelectorNavAction.NavigateToAccountCreate(
            accounts, parameters.balance, parameters.wbNeedCheck
        )
    }

    fun onNextClick() {
        // Re-checks with errors shown, so pressing Next with a bad amount only marks the field.
        val amount = checkAmount(showError = true) ?: return
        // Looks the account up by number; if it is no longer in the list, the click does nothing.
        val account = accounts.firstOrNull { it.currentAccount == selectedAccount } ?: return
        _isLoading.value = true
        viewModelScope.launch {
            try {
                // The server counts money in kopecks, as the balances it sends (divided by 100).
                val value = amount * 100
                // Only non-RU countries get a converted figure, computed from the kopeck value; RU
                // sends null.
                val convertedValue =
                    if (getSelectedCountryUseCase().type == CountryTypeModel.RU) null
                    else getCurrencyTransformationUseCase.convert(value)
                interactor.doPayOut(
                    value,
                    convertedValue,
                    PaymentEntity(
                        recipientName = tokenManager.userName().orEmpty(),
                        recipientInn = tokenManager.userInn().orEmpty(),
                        bankName = account.bank,
                        bic = account.bic,
                        correspondentAccount = account.correspondentAccount,
                        account = account.currentAccount,
                    )
                )
                // Passes the whole-unit amount, not the kopeck value sent to the server.
                navAction.value = CourierBillingAccountSelectorNavAction.NavigateToBillingComplete(amount)
            } catch (e: Exception) {
                // A failed payout replaces the helper with the rejection text and flags the field;
                // the next amount check overwrites both.
                _amountHelper.value = resourceProvider.getTransferRejectedErrorMsg()
                _isAmountError.value = true
                performErrorValidation(e)
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Returns the amount when it can be withdrawn: a whole number above zero and not above the
     * balance.
     */
    private fun checkAmount(showError: Boolean): Int? {
        // Non-digits are dropped before parsing, so "1 500" reads as 1500; no digits, or too many
        // digits for an Int, give null.
        val amount = amountText.filter { it.isDigit() }.toIntOrNull()
        val isValid = amount != null && amount > 0 && amount <= parameters.balance
        // Next needs both a valid amount and a chosen account.
        _isNextEnabled.value = isValid && selectedAccount != NOT_CHECKED
        // For example, with a balance of 1000, empty text is an error only with showError, 1500 or
        // 0 is an error either way, and 500 is valid.
        val isError = !isValid && (showError || amount != null)
        _isAmountError.value = isError
        _amountHelper.value =
            if (isError) resourceProvider.getEnterAmountErrorMsg()
            else resourceProvider.getEnterAmountTitle(parameters.balance)
        return if (isValid) amount else null
    }

    override fun resourceProvider(): BaseServicesResourceProvider = resourceProvider
}
