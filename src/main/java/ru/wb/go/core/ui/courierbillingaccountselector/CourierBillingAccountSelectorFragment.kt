/*
 * Screen for picking a billing account and typing an amount, with the view model making every
 * decision. The fragment forwards text and focus changes, spinner selections, edit and add taps
 * from the adapter, and the next tap. It observes LiveData that fills the spinner, sets the amount
 * error or helper text, enables the next button, shows progress and navigates. The items field
 * mirrors the list given to the adapter, so that a selected position can be turned back into an
 * account id. The view model's init runs only after all listeners and observers are attached.
 */
package ru.wb.go.core.ui.courierbillingaccountselector

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.courierbillingaccountdata.CourierBillingAccountDataAmountParameters
import ru.wb.go.core.ui.courierbilllingcomplete.CourierBillingCompleteParameters
import ru.wb.go.core.ui.databinding.CourierBillingAccountSelectorFragmentBinding

class CourierBillingAccountSelectorFragment :
    BaseServiceFragment<CourierBillingAccountSelectorViewModel, CourierBillingAccountSelectorFragmentBinding>(
        CourierBillingAccountSelectorFragmentBinding::inflate
    ), OnCourierBillingAccountSelectorCallback {

    /**
     * The navigation argument is read lazily, so it is first read when the view model is built.
     */
    private val args: CourierBillingAccountSelectorFragmentArgs by navArgs()

    /**
     * The view model gets the navigation argument as its constructor parameter through Koin.
     */
    override val viewModel: CourierBillingAccountSelectorViewModel by viewModel {
        parametersOf(args.courierBillingAccountSelectorAmountKey)
    }

    /**
     * This field stays empty until the first SetItems arrives. Any selection before then maps to
     * null and is ignored.
     */
    private var items = listOf<CourierBillingAccountSelectorAdapterItem>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as NavToolbarListener).hideToolbar()
        (activity as NavDrawerListener).lockNavDrawer()
        initViews()
        initObservers()
        viewModel.init()
    }

    private fun initViews() {
        // The title and balance are read once and are not observed, so later changes in the view
        // model do not reach these views.
        ui.toolbarLayout.toolbarTitle.text = viewModel.getTitle()
        ui.toolbarLayout.back.setOnClickListener {
            // Back navigates forward by an explicit action to the balance screen, rather than
            // popping the stack.
            findNavController().navigate(
                CourierBillingAccountSelectorFragmentDirections.actionCourierBillingAccountSelectorFragmentToCourierBalanceFragment()
            )
        }
        ui.balance.text = viewModel.getBalance()

        // Every edit is sent with the current text as a TextChange with query type SURNAME.
        ui.amount.doAfterTextChanged {
            viewModel.onFormChanges(
                CourierBillingAccountSelectorUIAction.TextChange(it.toString(), CourierBillingAccountSelectorQueryType.SURNAME)
            )
        }
        // Focus changes send the current text too, together with the new focus flag. This lets the
        // view model tell typing apart from leaving the field.
        ui.amount.setOnFocusChangeListener { _, hasFocus ->
            viewModel.onFormChanges(
                CourierBillingAccountSelectorUIAction.FocusChange(
                    ui.amount.text.toString(), CourierBillingAccountSelectorQueryType.SURNAME, hasFocus
                )
            )
        }

        // The custom spinner reports opening and closing, and the edging background and the arrow
        // icon are swapped to match.
        ui.spinnerAccount.setSpinnerEventsListener(object :
            CourierBillingAccountSelectorSpinnerView.OnSpinnerEventsListener {
            override fun onSpinnerOpened(spinner: Spinner) {
                ui.spinnerEdging.setBackgroundResource(R.drawable.rounded_billing_transperent_layout_opened)
                ui.spinnerAccountDrop.setImageResource(R.drawable.ic_arrow_up)
            }

            override fun onSpinnerClosed(spinner: Spinner) {
                ui.spinnerEdging.setBackgroundResource(R.drawable.rounded_billing_transperent_layout)
                ui.spinnerAccountDrop.setImageResource(R.drawable.ic_arrow_down)
            }
        })
        // Tapping the arrow goes through the spinner's performClick, so onSpinnerOpened fires just
        // as when the spinner itself is tapped.
        ui.spinnerAccountDrop.setOnClickListener { ui.spinnerAccount.performClick() }
        // Only Edit rows carry an account id. Selecting the Add row, or a position outside items,
        // sends nothing.
        ui.spinnerAccount.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                (items.getOrNull(position) as? CourierBillingAccountSelectorAdapterItem.Edit)?.let {
                    viewModel.onAccountSelected(it.id)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }

        ui.nextBtn.setOnClickListener { viewModel.onNextClick() }
    }

    private fun initObservers() {
        viewModel.baseError.observe(viewLifecycleOwner) { showErrorDialog(it) }
        // SetItems stores the list and installs a new adapter, passing this fragment as the
        // callback. SetSelected goes to setSelection, which takes an adapter position, so the
        // value it carries is used as an index into items.
        viewModel.dropAction.observe(viewLifecycleOwner) { action ->
            when (action) {
                is CourierBillingAccountSelectorDropAction.SetItems -> {
                    items = action.items
                    ui.spinnerAccount.adapter =
                        CourierBillingAccountSelectorAdapter(requireContext(), action.items, this)
                }
                is CourierBillingAccountSelectorDropAction.SetSelected ->
                    ui.spinnerAccount.setSelection(action.id)
            }
        }
        // The error flag is read at the moment the text arrives and is not observed. The view
        // model must therefore update isAmountError before it posts amountHelper.
        viewModel.amountHelper.observe(viewLifecycleOwner) { text ->
            if (viewModel.isAmountError.value == true) {
                // With the flag set, the text shows as the field's error.
                ui.amountLayout.error = text
            } else {
                // The error is cleared first, so that the text below shows as helper text and not
                // as a leftover error.
                ui.amountLayout.error = null
                ui.amountLayout.helperText = text
            }
        }
        viewModel.isNextEnabled.observe(viewLifecycleOwner) { ui.nextBtn.isEnabled = it }
        viewModel.isLoading.observe(viewLifecycleOwner) {
            if (it) showProgressDialog() else closeProgressDialog()
        }
        // Create and edit open the same account data screen. Create passes null as the account and
        // edit passes the chosen one, and both pass the account list, balance and check flag on.
        viewModel.navAction.observe(viewLifecycleOwner) { action ->
            when (action) {
                is CourierBillingAccountSelectorNavAction.NavigateToAccountCreate -> findNavController().navigate(
                    CourierBillingAccountSelectorFragmentDirections.actionCourierBillingAccountSelectorFragmentToCourierBillingAccountDataFragment(
                        CourierBillingAccountDataAmountParameters(null, action.billingAccounts, action.balance, action.wbNeedCheck)
                    )
                )
                is CourierBillingAccountSelectorNavAction.NavigateToAccountEdit -> findNavController().navigate(
                    CourierBillingAccountSelectorFragmentDirections.actionCourierBillingAccountSelectorFragmentToCourierBillingAccountDataFragment(
                        CourierBillingAccountDataAmountParameters(action.account, action.billingAccounts, action.balance, action.wbNeedCheck)
                    )
                )
                is CourierBillingAccountSelectorNavAction.NavigateToBillingComplete -> findNavController().navigate(
                    CourierBillingAccountSelectorFragmentDirections.actionCourierBillingAccountSelectorFragmentToCourierBillingCompleteFragment(
                        CourierBillingCompleteParameters(action.balance)
                    )
                )
            }
        }
    }

    /**
     * Called by the adapter's edit icon. The id is the account id of that row.
     */
    override fun onEditClick(idView: Int) {
        viewModel.onEditAccountClick(idView)
    }

    /**
     * Called by the adapter's add row.
     */
    override fun onAddClick() {
        viewModel.onAddAccountClick()
    }
}
