/*
 * Hosts the sign-in code screen. Its view model is created from the CheckSmsParameters passed in
 * the navigation arguments. The fragment feeds the on-screen keyboard, a pasted code and the
 * resend button into the view model, then renders the LiveData and captcha flow through the
 * CheckSmsScreen binding extensions. Each resume offers a code found on the clipboard. A
 * successful check asks the host activity to open the app loader, so the activity must implement
 * both NavDrawerListener and DialogListener, because it is cast without a check.
 */
package ru.wb.go.core.ui.auth

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.wb.go.core.ui.auth.state.CheckSmsNavigationState
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.corutine.observeWithLifecycle
import ru.wb.go.core.ui.databinding.AuthCheckSmsFragmentBinding
import ru.wb.go.core.ui.support.DialogListener
import ru.wb.go.core.utils.SoftKeyboard

class CheckSmsFragment : BaseServiceFragment<CheckSmsViewModel, AuthCheckSmsFragmentBinding>(
    AuthCheckSmsFragmentBinding::inflate
) {

    private val args by navArgs<CheckSmsFragmentArgs>()

    /**
     * The parameters are read from the arguments only when the view model is first created, and
     * the same object then fixes the code length and the initial sticker.
     */
    override val viewModel: CheckSmsViewModel by viewModel { parametersOf(args.checkSmsKey) }

    override fun onResume() {
        super.onResume()
        // This runs on every resume. onCheckPasteClicked counts its own calls, so the resume that
        // opens the screen never offers the clipboard.
        offerCopiedCode(viewModel::onCheckPasteClicked, viewModel::pinCodeComplete)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SoftKeyboard.hideKeyBoard(requireActivity())
        (activity as NavDrawerListener).lockNavDrawer()
        // The view model's codeLength uses the same fallback of 6, so the pin view and the length
        // that triggers the check stay equal.
        ui.viewPinCode.numChars = args.checkSmsKey.mw ?: CheckSmsViewModel.NUMBER_LENGTH_MAX
        initListeners()
        initObservers()
    }

    private fun initListeners() {
        ui.toolbarLayout.back.setOnClickListener { findNavController().popBackStack() }
        // The view model cancels the previous collection and starts again from an empty code, so a
        // recreated view begins with a fresh code.
        viewModel.onNumberObservableClicked(ui.viewKeyboard.getObservableListener().asFlow())
        // pinCodeComplete acts only on text that is all digits and exactly codeLength long. Any
        // other paste is ignored.
        ui.viewPinCode.setOnPasteListener { viewModel.pinCodeComplete(it) }
        ui.repeatSms.setOnClickListener { viewModel.onRepeatPassword() }
    }

    private fun initObservers() {
        viewModel.stateTitleUI.observe(viewLifecycleOwner) { ui.showTitle(it.title, it.phone) }
        viewModel.stateKeyboardBackspaceUI.observe(viewLifecycleOwner) { ui.showBackspace(it) }
        viewModel.checkSmsUIState.observe(viewLifecycleOwner) { ui.showCode(it) }
        viewModel.repeatStateUI.observe(viewLifecycleOwner) { ui.showRepeat(it) }
        viewModel.baseError.observe(viewLifecycleOwner) { showErrorDialog(it) }
        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            when (it) {
                CheckSmsNavigationState.NavigateToAppLoader ->
                    (activity as DialogListener).goToAppLoaderFragment()
            }
        }
        // The collection runs only while STARTED. Because captcha is a StateFlow, its latest value
        // is delivered again after each restart, and showAuthMethod's tag check stops a second
        // captcha dialog from opening.
        viewModel.captcha.observeWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) {
            // true marks the sign-in flow for the captcha dialog, while the registration screen
            // passes its own flag.
            showAuthMethod(ui, it, true, viewModel::onSuccessCaptcha)
        }
    }
}
