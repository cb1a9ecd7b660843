/*
 * Screen where a new courier types the SMS code sent during registration. Key presses from the
 * on-screen keypad reach the view model as a flow, while a pasted or copied code goes straight to
 * pinCodeComplete. The view model answers through LiveData that draws the title and phone, the
 * code cells, the erase key, the resend state and errors. Its navigation events either open the
 * app loader through the hosting activity or show a dialog that sends the user back to the
 * registration form with the returned documents.
 */
package ru.wb.go.core.ui.auth.registration

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.auth.offerCopiedCode
import ru.wb.go.core.ui.auth.registration.CheckRegSmsViewModel.CheckSmsNavigationState
import ru.wb.go.core.ui.auth.showAuthMethod
import ru.wb.go.core.ui.auth.showBackspace
import ru.wb.go.core.ui.auth.showCode
import ru.wb.go.core.ui.auth.showRepeat
import ru.wb.go.core.ui.auth.showTitle
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.corutine.observeWithLifecycle
import ru.wb.go.core.ui.databinding.AuthCheckSmsFragmentBinding
import ru.wb.go.core.ui.support.DialogListener
import ru.wb.go.core.utils.SoftKeyboard

class CheckRegSmsFragment : BaseServiceFragment<CheckRegSmsViewModel, AuthCheckSmsFragmentBinding>(
    AuthCheckSmsFragmentBinding::inflate
) {

    private val args by navArgs<CheckRegSmsFragmentArgs>()

    /**
     * The view model receives args.checkSmsKey as its parameter, so the navigation arguments must
     * be present when viewModel is first read.
     */
    override val viewModel: CheckRegSmsViewModel by viewModel { parametersOf(args.checkSmsKey) }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a code copied while the screen was in the background is offered
        // again each time the screen returns.
        offerCopiedCode(viewModel::onCheckPasteClicked, viewModel::pinCodeComplete)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SoftKeyboard.hideKeyBoard(requireActivity())
        (activity as NavDrawerListener).lockNavDrawer()
        // The pin view shows as many cells as the view model's maximum code length, so the two
        // cannot disagree.
        ui.viewPinCode.numChars = CheckRegSmsViewModel.NUMBER_LENGTH_MAX
        initListeners()
        initObservers()
    }

    private fun initListeners() {
        ui.toolbarLayout.back.setOnClickListener { findNavController().popBackStack() }
        // The keypad's LiveData is turned into a Flow with asFlow and handed to the view model
        // once for each view creation.
        viewModel.onNumberObservableClicked(ui.viewKeyboard.getObservableListener().asFlow())
        ui.viewPinCode.setOnPasteListener { viewModel.pinCodeComplete(it) }
        ui.repeatSms.setOnClickListener { viewModel.onSendSmsPassword() }
    }

    private fun initObservers() {
        viewModel.stateTitleUI.observe(viewLifecycleOwner) { ui.showTitle(it.title, it.phone) }
        viewModel.stateKeyboardBackspaceUI.observe(viewLifecycleOwner) { ui.showBackspace(it) }
        viewModel.checkSmsUIState.observe(viewLifecycleOwner) { ui.showCode(it) }
        viewModel.repeatStateUI.observe(viewLifecycleOwner) { ui.showRepeat(it) }
        viewModel.baseError.observe(viewLifecycleOwner) { showErrorDialog(it) }
        // A successful check leaves through the activity's DialogListener; a refused registration
        // stays here and shows the dialog below.
        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            when (it) {
                CheckSmsNavigationState.NavigateToAppLoader ->
                    (activity as DialogListener).goToAppLoaderFragment()

                is CheckSmsNavigationState.IncorrectRegistration -> showIncorrectDataDialog(it)
            }
        }
        // The captcha is collected only while the view is at least STARTED, and a solved captcha
        // is reported back through onSuccessCaptcha.
        viewModel.captcha.observeWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) {
            showAuthMethod(ui, it, false, viewModel::onSuccessCaptcha)
        }
    }

    /**
     * The server refused the documents: after its message the form opens again with them.
     */
    private fun showIncorrectDataDialog(state: CheckSmsNavigationState.IncorrectRegistration) {
        BaseDefaultDialogBottom.singleButtonInstance(
            R.drawable.ic_error,
            getString(R.string.registration_impossible_msg),
            getString(R.string.fix_info_dialog_button),
            state.errorMessage,
        ).apply {
            // The dialog can't be dismissed by back or outside taps, so the confirm button is the
            // only way out, and it always leads to the form.
            isCancelable = false
            // The label makes the call use this fragment's navigation rather than resolve against
            // the dialog that is the receiver of apply; the form opens with the refused documents
            // and their form type.
            onConfirmButtonListener = {
                dismiss()
                this@CheckRegSmsFragment.findNavController().navigate(
                    CheckRegSmsFragmentDirections.actionCheckSmsFragmentToRegistrationUniversalFragment(
                        state.docks, state.docks.universalFormType
                    )
                )
            }
        }.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
    }
}
