/*
 * Form for creating or editing the bank account that receives payouts: account number and BIK
 * fields, plus the user's name with the INN and the bank name. Each field sends its text and focus
 * changes to the view model as actions tagged with its query type, and save sends all fields at
 * once. The view model answers with an initial Create or Edit state, per-field errors, the bank
 * name, a loader state and navigation actions. Navigation leads to the account selector, to a
 * removal confirmation or back.
 */
package ru.wb.go.core.ui.courierbillingaccountdata

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.courierbillingaccountselector.CourierBillingAccountSelectorAmountParameters
import ru.wb.go.core.ui.databinding.CourierBillingDataFragmentBinding
import ru.wb.go.ui.courierbillingaccountdata.CourierBillingAccountDataNavAction
import ru.wb.go.ui.courierbillingaccountdata.CourierBillingAccountDataUIAction
import ru.wb.go.ui.courierbillingaccountdata.CourierBillingAccountDataViewModel
import ru.wb.go.ui.courierbillingaccountdata.state.CourierBillingAccountDataInitUIState
import ru.wb.go.ui.courierbillingaccountdata.state.CourierBillingAccountDataQueryType
import ru.wb.go.ui.courierbillingaccountdata.state.CourierBillingAccountDataUILoaderState

class CourierBillingAccountDataFragment :
    BaseServiceFragment<CourierBillingAccountDataViewModel, CourierBillingDataFragmentBinding>(
        CourierBillingDataFragmentBinding::inflate
    ) {

    private val args: CourierBillingAccountDataFragmentArgs by navArgs()

    /**
     * The amount parameters from the navigation arguments are passed to the view model as its
     * parameter.
     */
    override val viewModel: CourierBillingAccountDataViewModel by viewModel {
        parametersOf(args.courierBillingDataAmountKey)
    }

    /**
     * Built on first use, once the binding exists. Errors are matched to fields by type, so each
     * query type must appear in this list exactly once.
     */
    private val fields by lazy {
        listOf(
            ViewChanges(ui.accountLayout, ui.account, CourierBillingAccountDataQueryType.ACCOUNT),
            ViewChanges(ui.bikLayout, ui.bik, CourierBillingAccountDataQueryType.BIK),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as NavToolbarListener).hideToolbar()
        (activity as NavDrawerListener).lockNavDrawer()
        ui.toolbarLayout.toolbarTitle.text = viewModel.toolbarTitle
        ui.toolbarLayout.back.setOnClickListener { viewModel.onBackClick() }
        initObservers()
        viewModel.init()
        initListeners()
    }

    private fun initListeners() {
        fields.forEach { field ->
            field.textLayout.helperText = viewModel.helperText(field.type)
            field.text.doAfterTextChanged {
                viewModel.onFormChanges(CourierBillingAccountDataUIAction.TextChange(it.toString(), field.type))
            }
            // Focus changes carry the current text too, so the view model can check a field when
            // the user leaves it, not only while typing.
            field.text.setOnFocusChangeListener { _, hasFocus ->
                viewModel.onFormChanges(
                    CourierBillingAccountDataUIAction.FocusChange(field.text.text.toString(), field.type, hasFocus)
                )
            }
        }
        // Save sends a snapshot of every field's current text together with its type.
        ui.saveAccountButton.setOnClickListener {
            viewModel.onFormChanges(
                CourierBillingAccountDataUIAction.SaveClick(
                    fields.map { CourierAccountData(it.text.text.toString(), it.type) }
                )
            )
        }
        ui.removeAccountButton.setOnClickListener { viewModel.onRemoveClick() }
    }

    private fun initObservers() {
        viewModel.baseError.observe(viewLifecycleOwner) { showErrorDialog(it) }
        viewModel.initUIState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CourierBillingAccountDataInitUIState.Create -> {
                    // For a new account only the name and INN are filled, and the edit block with
                    // the remove button stays hidden.
                    ui.userName.setText(state.userName)
                    ui.userNameLayout.helperText = state.userInn
                    ui.editAccountLayout.isVisible = false
                }
                is CourierBillingAccountDataInitUIState.Edit -> {
                    ui.userName.setText(state.field.userName)
                    ui.userNameLayout.helperText = state.field.inn
                    ui.account.setText(state.field.account)
                    ui.bik.setText(state.field.bik)
                    ui.bank.setText(state.field.bank)
                    ui.editAccountLayout.isVisible = true
                }
            }
        }
        // An error for a type not in fields would make first throw, so the view model may report
        // only ACCOUNT or BIK.
        viewModel.fieldError.observe(viewLifecycleOwner) { (type, error) ->
            val layout = fields.first { it.type == type }.textLayout
            layout.error = error
            // A null error clears the message and puts the field's helper text back.
            if (error == null) layout.helperText = viewModel.helperText(type)
        }
        viewModel.bankName.observe(viewLifecycleOwner) { ui.bank.setText(it) }
        viewModel.loaderState.observe(viewLifecycleOwner) { state ->
            val isLoading = state == CourierBillingAccountDataUILoaderState.Enable
            // Save is disabled while a request runs, so it can't be sent twice; a blocking
            // progress dialog is shown at the same time.
            ui.saveAccountButton.isEnabled = !isLoading
            if (isLoading) showProgressDialog() else closeProgressDialog()
        }
        viewModel.navAction.observe(viewLifecycleOwner) { action ->
            when (action) {
                is CourierBillingAccountDataNavAction.NavigateToAccountSelector -> findNavController().navigate(
                    CourierBillingAccountDataFragmentDirections.actionCourierBillingAccountDataFragmentToCourierBillingAccountSelectorFragment(
                        CourierBillingAccountSelectorAmountParameters(action.balance, action.wbNeedCheck)
                    )
                )
                is CourierBillingAccountDataNavAction.NavigateToConfirmDialog -> showRemoveDialog(action.account)
                // Back is decided by the view model, since the toolbar back button only reports
                // the click.
                CourierBillingAccountDataNavAction.NavigateToBack -> findNavController().popBackStack()
            }
        }
    }

    /**
     * Confirm tells the view model to remove the account and then dismisses the dialog; cancel
     * only dismisses it, so the account stays.
     */
    private fun showRemoveDialog(account: String) {
        val dialog = BaseDefaultDialogBottom.defaultInstance(
            icon = R.drawable.ic_trash,
            title = getString(R.string.courier_billing_account_remove_title, account),
            confirmButton = getString(R.string.dialog_button_delete),
            rejectButton = getString(R.string.dialog_button_cancel),
        )
        dialog.onConfirmButtonListener = {
            viewModel.onRemoveConfirmed()
            dialog.dismiss()
        }
        dialog.onRejectButtonListener = { dialog.dismiss() }
        dialog.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
    }
}
