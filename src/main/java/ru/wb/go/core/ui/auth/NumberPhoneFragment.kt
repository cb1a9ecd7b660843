/*
 * Hosts the sign-in phone entry screen. It forwards the keyboard, the check button and the back
 * actions to NumberPhoneViewModel and renders its combined state flow. When the view model emits a
 * navigation action, it opens the code screen with CheckSmsParameters built from that action. The
 * host activity is cast to NavToolbarListener and NavDrawerListener without a check.
 */
package ru.wb.go.core.ui.auth

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.auth.state.NumberPhoneBackspaceUIState
import ru.wb.go.core.ui.auth.state.NumberPhoneUIState
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.base.corutine.observeWithLifecycle
import ru.wb.go.core.ui.databinding.AuthPhoneFragmentBinding
import ru.wb.go.core.utils.SoftKeyboard

class NumberPhoneFragment : BaseServiceFragment<NumberPhoneViewModel, AuthPhoneFragmentBinding>(
    AuthPhoneFragmentBinding::inflate
) {

    override val viewModel: NumberPhoneViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Digits come from the on-screen viewKeyboard, so the system keyboard is hidden.
        SoftKeyboard.hideKeyBoard(requireActivity())
        (activity as NavToolbarListener).hideToolbar()
        (activity as NavDrawerListener).lockNavDrawer()
        initListeners()
        initObservers()
    }

    private fun initListeners() {
        ui.toolbarLayout.back.setOnClickListener { findNavController().popBackStack() }
        // The country is chosen on the previous screen.
        ui.phoneFlagRow.setOnClickListener { findNavController().popBackStack() }
        ui.checkPhoneBtn.setOnClickListener { viewModel.onCheckPhone() }
        // The view model cancels the previous collection and continues from the number it stores,
        // so digits survive a recreated view.
        viewModel.onNumberObservableClicked(ui.viewKeyboard.getObservableListener().asFlow())
    }

    private fun initObservers() {
        // The state is collected only while STARTED. A null part of the state leaves that part of
        // the view unchanged.
        viewModel.stateFlow.observeWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { state ->
            state.stateUI?.let { showPhoneState(it) }
            when (state.stateBackspaceUI) {
                NumberPhoneBackspaceUIState.Active -> ui.viewKeyboard.active()
                NumberPhoneBackspaceUIState.Inactive -> ui.viewKeyboard.inactive()
                null -> Unit
            }
        }

        // Only NavigateToCheckPassword is handled, and any other action is ignored.
        viewModel.navigateFlow.observeWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { action ->
            if (action is NumberPhoneNavAction.NavigateToCheckPassword) {
                findNavController().navigate(
                    NumberPhoneFragmentDirections.actionAuthNumberPhoneFragmentToCheckSmsFragmentOuth(
                        CheckSmsParameters(
                            phone = action.number,
                            ttl = action.ttl,
                            captcha = action.captcha,
                            authMethod = action.authMethod,
                            sticker = action.sticker,
                            isCodeSent = action.isCodeSent,
                            mw = action.mw
                        )
                    )
                )
            }
        }

        viewModel.baseError.observe(viewLifecycleOwner) { showErrorDialog(it) }
    }

    private fun showPhoneState(state: NumberPhoneUIState) {
        when (state) {
            is NumberPhoneUIState.PhoneSpanFormat -> {
                showInput()
                ui.selectCountryCode.setImageResource(state.countryFlags)
                ui.phoneNumberTitle.setText(
                    phoneSpannable(state.numberFormat, state.count, R.color.labelPrimary),
                    TextView.BufferType.SPANNABLE
                )
            }

            is NumberPhoneUIState.NumberNotFilled -> {
                showInput()
                ui.selectCountryCode.setImageResource(state.countryFlags)
                // The part of the mask still to fill is marked as the error.
                ui.phoneNumberTitle.setText(
                    phoneSpannable(state.numberFormat, state.count, R.color.labelPrimary).apply {
                        setSpan(
                            ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.basicRed, null)),
                            state.count, state.numberFormat.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    },
                    TextView.BufferType.SPANNABLE
                )
            }

            // Progress disables the button and locks the keyboard. Every other state undoes this
            // through showInput.
            NumberPhoneUIState.NumberCheckProgress -> {
                ui.progress.visibility = View.VISIBLE
                ui.checkPhoneBtn.isEnabled = false
                ui.viewKeyboard.lock()
            }

            NumberPhoneUIState.NumberFormatComplete -> showInput()
        }
    }

    private fun showInput() {
        ui.progress.visibility = View.GONE
        ui.checkPhoneBtn.isEnabled = true
        ui.viewKeyboard.unlock()
    }

    /**
     * Colours the typed part [0, count) of the formatted number; the rest keeps the view's colour.
     */
    private fun phoneSpannable(numberFormat: String, count: Int, color: Int): Spannable =
        SpannableString(numberFormat).apply {
            // count has to lie within [0, numberFormat.length]. Otherwise setSpan throws
            // IndexOutOfBoundsException.
            setSpan(
                ForegroundColorSpan(ResourcesCompat.getColor(resources, color, null)),
                0, count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
}
