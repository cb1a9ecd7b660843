/*
 * Backs the courier billing screen. It loads the balance and transactions page by page from the
 * interactor, maps each entity to a display-ready TransactionItem and publishes the result as
 * transactionsState. init sets the toolbar title and starts a refresh, and scrolling asks for
 * further pages with isRefresh false. The paging fields offset, hasMore, isLoading and
 * refreshPending decide which requests run. Navigation goes through navigationState: to a
 * need-check notice while any loaded transaction still needs a receipt, otherwise to the account
 * selector with the balance.
 */
package ru.wb.go.core.ui.courierbilling

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.wb.go.core.data.repo.resource_provider.CourierBillingResourceProvider
import ru.wb.go.core.domain.courierbilling.interactor.CourierBillingInteractor
import ru.wb.go.core.domain.network.entity.BillingTransactionEntity
import ru.wb.go.core.domain.network.entity.StatusOK
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.time.TimeFormatter

class CourierBillingViewModel(
    private val interactor: CourierBillingInteractor,
    private val resourceProvider: CourierBillingResourceProvider,
    userManager: UserManager,
    private val timeFormatter: TimeFormatter,
    private val getSelectedCountryUseCase: GetSelectedCountryUseCase,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    private val _toolbarLabelState = MutableLiveData<Int>()
    val toolbarLabelState: LiveData<Int> = _toolbarLabelState

    val navigationState = MutableStateFlow<CourierBillingNavigationState?>(null)

    private val _transactionsState = MutableStateFlow<TransactionListState>(TransactionListState.Loading)
    val transactionsState: StateFlow<TransactionListState> = _transactionsState.asStateFlow()

    /**
     * balance and wbNeedCheck hold the values from the last response that had data; transactions
     * holds every page loaded since the last refresh.
     */
    private var balance = 0
    private var wbNeedCheck = false
    private var transactions = listOf<TransactionItem>()

    // Paging: the next page starts after the last date of the previous one.
    private var offset: Long? = null
    /**
     * Turns false after an empty page; after that only a refresh loads again.
     */
    private var hasMore = true
    private var isLoading = false
    /**
     * Set when a refresh is asked for while a load is running, so that refresh is not lost.
     */
    private var refreshPending = false

    fun countryType(): CountryTypeModel = getSelectedCountryUseCase().type

    fun init() {
        _toolbarLabelState.value = R.string.courier_billing_title
        updateTransactionList(true)
    }

    fun updateTransactionList(isRefresh: Boolean) {
        // For example, a pull-to-refresh during a page load sets refreshPending and returns, and
        // the finally block below starts the refresh once the running load ends. A next-page
        // request during a load is simply dropped.
        if (isLoading && isRefresh) refreshPending = true
        if (isLoading || (!isRefresh && !hasMore)) return
        isLoading = true
        if (isRefresh) {
            // A refresh restarts from the first page and allows paging again.
            offset = null
            hasMore = true
        }
        viewModelScope.launch {
            _transactionsState.value = TransactionListState.Loading
            try {
                val billing = interactor.getBillingInfo(true, offset)
                val page = billing?.transactions.orEmpty().map { toTransactionItem(it) }
                // A refresh replaces the list, and a next page is appended to it.
                transactions = if (isRefresh) page else transactions + page
                hasMore = page.isNotEmpty()
                // When billing is null, the page is empty, so hasMore turns false, while offset,
                // balance and wbNeedCheck keep their previous values.
                if (billing != null) {
                    offset = billing.lastDate
                    balance = billing.balance
                    wbNeedCheck = billing.wbCheckOut == true
                }
                // The empty state needs both no transactions and a zero balance. With a balance of
                // 500 and no transactions the list state is still shown, with check-out available
                // because the balance is above zero.
                _transactionsState.value =
                    if (transactions.isEmpty() && balance == 0) TransactionListState.EmptyState
                    else TransactionListState.Transactions(
                        balance = formatAmount(balance, false),
                        transactionList = transactions,
                        hasCheckOut = balance > 0
                    )
            } catch (e: Exception) {
                // A failed load replaces the list with the error state and also hands the
                // exception to the base error handling.
                _transactionsState.value = TransactionListState.Error
                performErrorValidation(e)
            } finally {
                // Cleared in finally, so both a success and a failure release the lock before any
                // pending refresh runs.
                isLoading = false
                if (refreshPending) {
                    refreshPending = false
                    updateTransactionList(true)
                }
            }
        }
    }

    fun gotoBillingAccountsClick() {
        // While any transaction still needs a receipt, the user is shown the need-check notice
        // instead of the account selector.
        navigationState.value =
            if (transactions.any { it.needCheck }) CourierBillingNavigationState.NeedCheckInfo
            else CourierBillingNavigationState.NavigateToAccountSelector(balance, wbNeedCheck)
    }

    fun onClickReferral() {
        navigationState.value = CourierBillingNavigationState.NavigateToReferral
    }

    fun sendCheck(checkUrl: String, transactionId: String) {
        viewModelScope.launch {
            try {
                interactor.sendCheck(checkUrl, transactionId)
                // Reloads from the first page after a receipt is sent, so needCheck flags and the
                // balance are current.
                updateTransactionList(true)
            } catch (e: Exception) {
                performErrorValidation(e)
            }
        }
    }

    override fun resourceProvider(): BaseServicesResourceProvider = resourceProvider

    private fun toTransactionItem(transaction: BillingTransactionEntity): TransactionItem {
        val dateTime = timeFormatter.convertTimeStampToLocalDateAndTime(transaction.createdAt)
        return TransactionItem(
            uuid = transaction.uuid,
            date = dateTime.date,
            time = dateTime.time,
            descr = transaction.statusDescription,
            comment = transaction.comment.orEmpty(),
            reason = transaction.reason,
            amount = formatAmount(transaction.value, true),
            isPositive = transaction.value >= 0,
            needCheck = transaction.needCheck,
            statusIcon = when (transaction.statusOK) {
                // Finished transactions get no icon; this when must cover each StatusOK value.
                StatusOK.IsProcessing -> R.drawable.ic_time_out
                StatusOK.IsRejected -> R.drawable.ic_error
                StatusOK.IsComplete -> null
            }
        )
    }

    /**
     * The resource provider formats with the RU currency sign, which is then replaced by the
     * selected country's sign; for RU the replace changes nothing.
     */
    private fun formatAmount(amount: Int, plusSign: Boolean) =
        resourceProvider.getPrettyResourceAmount(amount, plusSign = plusSign)
            .replace(CountryTypeModel.RU.currency, countryType().currency)
}
