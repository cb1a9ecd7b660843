/*
 * Shows the courier's balance and a paged list of billing transactions, and routes to account
 * selection, referral onboarding or a "no receipt" notice. onViewCreated sets up the views and
 * list, attaches listeners and observers, then asks the view model to load data. The view model
 * pushes two flows. The navigation flow is handled as a one-shot event and then reset. The
 * transaction flow drives the refresh spinner, the empty message, the list, the balance text, the
 * check-out button and whether rows can be swiped. Tapping a row that needs a receipt opens an
 * upload dialog, whose image URL goes back to the view model together with the row's uuid.
 */
package ru.wb.go.core.ui.courierbilling

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.base.corutine.observeWithLifecycle
import ru.wb.go.core.ui.courierbillingaccountselector.CourierBillingAccountSelectorAmountParameters
import ru.wb.go.core.ui.databinding.CourierBillingFragmentBinding
import ru.wb.go.core.ui.driverslist.adapter.SwipeListener

class CourierBillingFragment :
    BaseServiceFragment<CourierBillingViewModel, CourierBillingFragmentBinding>(CourierBillingFragmentBinding::inflate) {

    /**
     * Base
     */

    private val viewModelDelegate: CourierBillingViewModel by viewModel()
    override val viewModel get() = viewModelDelegate

    /**
     * General
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initRecyclerView()
        initListeners()
        initStateObserve()

        // Called last, so every observer is already attached when the first loading and result
        // states arrive.
        viewModel.init()
    }

    /**
     * The host activity must implement both listener interfaces, otherwise these casts throw
     * ClassCastException.
     */
    private fun initView() {
        (activity as NavToolbarListener).hideToolbar()
        (activity as NavDrawerListener).lockNavDrawer()
    }

    private fun initListeners() {
        ui.toolbarLayout.back.setOnClickListener {
            findNavController().popBackStack()
        }

        ui.checkOutBtn.setOnClickListener {
            viewModel.gotoBillingAccountsClick()
        }

        ui.referralRootLayout.setOnClickListener {
            viewModel.onClickReferral()
        }
    }

    private fun initStateObserve() {
        viewModel.baseError.observe(viewLifecycleOwner) { stringId ->
            // Показываем ошибку
            showErrorDialog(stringId)
        }

        observe(viewModel.toolbarLabelState) { stringId ->
            ui.toolbarLayout.toolbarTitle.setText(stringId)
        }

        // Collects only while the view is at least STARTED, so navigation never runs on a stopped
        // fragment.
        viewModel.navigationState.observeWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { navigationState ->
            navigationState?.let {
                when (navigationState) {
                    is CourierBillingNavigationState.NavigateToAccountSelector -> {
                        val amountSelectorParameters =
                            CourierBillingAccountSelectorAmountParameters(navigationState.balance, navigationState.wbNeedCheck)

                        findNavController().navigate(
                            CourierBillingFragmentDirections.actionCourierBalanceFragmentToCourierBillingAccountSelectorFragment(
                                amountSelectorParameters
                            )

                        )
                    }
                    is CourierBillingNavigationState.NavigateToReferral -> {
                        findNavController().navigate(
                            CourierBillingFragmentDirections.actionCourierBalanceFragmentToReferralOnBoardFragment()
                        )
                    }
                    CourierBillingNavigationState.NeedCheckInfo -> {
                        showNeedCheckDlg()
                    }
                }
                // Clearing the value after handling keeps a restarted collection from acting on
                // the same event twice; the null check above skips this cleared value.
                viewModel.navigationState.value = null
            }
        }

        viewModel.transactionsState.observeWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { transactionState ->
            when (transactionState) {
                // Swipes are turned off in every state except Transactions, where the list is
                // known to be populated.
                TransactionListState.Loading -> {
                    swipeListener.swipePossible = false
                    ui.transactionsRefresh.isRefreshing = true
                }
                TransactionListState.EmptyState -> {
                    swipeListener.swipePossible = false
                    ui.transactionsRefresh.isRefreshing = false
                    ui.emptyListMessage.visibility = View.VISIBLE
                    ui.transcations.visibility = View.GONE
                    ui.checkOutBtn.visibility = View.GONE
                    // With no transactions, the balance shows a zero-amount string chosen by
                    // country, instead of a value from the state.
                    ui.balance.text = when (viewModel.countryType()) {
                        CountryTypeModel.RU -> getString(ru.wb.go.core.ui.R.string.zeroAmount)
                        CountryTypeModel.AM -> getString(ru.wb.go.core.ui.R.string.zeroAmountAm)
                    }
                }
                is TransactionListState.Transactions -> {
                    ui.transactionsRefresh.isRefreshing = false
                    // The swipe listener is told how many rows exist before swiping is enabled for
                    // them.
                    swipeListener.amountOfEnabled = transactionState.transactionList.size
                    swipeListener.swipePossible = true
                    ui.transcations.visibility = View.VISIBLE
                    ui.emptyListMessage.visibility = View.GONE
                    // The check-out button depends on the state's hasCheckOut flag, and is always
                    // hidden in the empty and error states.
                    ui.checkOutBtn.visibility = if (transactionState.hasCheckOut) View.VISIBLE else View.GONE
                    ui.balance.text = transactionState.balance
                    adapter.submitList(transactionState.transactionList)
                }
                TransactionListState.Error -> {
                    swipeListener.swipePossible = false
                    ui.transactionsRefresh.isRefreshing = false
                    ui.checkOutBtn.visibility = View.GONE
                }
            }
        }

        ui.transcations.apply {
            // This runs after initRecyclerView, so this layout manager replaces the one set there.
            // The scroll listener below relies on it being the one actually attached.
            val linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            layoutManager = linearLayoutManager
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val lastPos = linearLayoutManager.findLastVisibleItemPosition()
                    // Load more transactions when close to the end of the list
                    if (adapter != null) {
                        // With 30 items the threshold is 30 - 1 - 7 = 22, so once position 22 or
                        // later is visible, the next page is requested with false. This check runs
                        // on every scroll callback past that point.
                        if ((lastPos >= adapter!!.itemCount - 1 - TRANSACTION_COUNT)) {
                            viewModel.updateTransactionList(false)
                        }
                    }
                }
            })
        }
    }

    /**
     * A single-button bottom sheet whose only action is to dismiss itself. It is shown when the
     * view model emits NeedCheckInfo.
     */
    private fun showNeedCheckDlg() {
        val bottomDialog = BaseDefaultDialogBottom.singleButtonInstance(
            icon = ru.wb.go.core.ui.R.drawable.ic_check_out,
            title = getText(ru.wb.go.core.ui.R.string.no_check).toString(),
            buttonText = getText(ru.wb.go.core.ui.R.string.confirm_info_dialog_button).toString(),
            content = getText(ru.wb.go.core.ui.R.string.need_check_hint).toString()
        )
        bottomDialog.setCancelable(true)
        bottomDialog.onConfirmButtonListener = {
            bottomDialog.dismiss()
        }
        bottomDialog.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
    }

    /**
     * Created on first access, which is the assignment in initRecyclerView.
     */
    private val adapter: BillAdapter by lazy { createAdapter() }

    /**
     * Starts with zero enabled rows. The transaction observer updates the count and the
     * swipePossible flag.
     */
    private val swipeListener = SwipeListener(0)

    private fun initRecyclerView() {
        val callback = swipeListener.initializeListeners(requireContext()) { position -> }
        // Attaching the swipe callback to the transactions list makes swipe gestures depend on the
        // listener's flags.
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(ui.transcations)

        ui.transactionsRefresh.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(), ru.wb.go.core.ui.R.color.basicPurple
            )
        )
        ui.transactionsRefresh.setProgressBackgroundColorSchemeResource(
            ru.wb.go.core.ui.R.color.backgroundLevel1
        )
        // Pull-to-refresh runs the same init call as the first load.
        ui.transactionsRefresh.setOnRefreshListener {
            viewModel.init()
        }

        ui.transcations.apply {
            adapter = this@CourierBillingFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun createAdapter() = BillAdapter(object : BillAdapter.ItemListener {
        override fun loadCheck(item: TransactionItem) {
            showLoadCheckDlg(item)
        }
    })

    private fun showLoadCheckDlg(item: TransactionItem) {
        // Rows that don't need a receipt ignore taps.
        if (!item.needCheck) return

        // The tag lookup stops repeated taps from stacking several upload dialogs.
        if (childFragmentManager.findFragmentByTag(UploadCheckDialog.TAG) == null) {
            // Create a new instance of your dialog
            val uploadCheckDialog = UploadCheckDialog.defaultInstance(item)
            uploadCheckDialog.isCancelable = true
            // On upload, the image URL is sent together with the tapped transaction's uuid, and
            // the dialog closes.
            uploadCheckDialog.uploadCheck = { urlImage ->
                viewModel.sendCheck(urlImage, item.uuid)
                uploadCheckDialog.dismiss()
            }
            uploadCheckDialog.show(childFragmentManager, UploadCheckDialog.TAG)
        }
    }

    companion object {
        /**
         * Number of rows from the end of the list at which the scroll listener asks for more
         * transactions.
         */
        const val TRANSACTION_COUNT = 7
    }
}
