/*
 * Shows a registration form as a two-column list, sends the user's edits to
 * UniversalRegistrationViewModel and reacts to its states. The view model is built from a
 * registration data object and a cooperation-form string read from the fragment arguments. Adapter
 * callbacks push checkbox, offer-link and field changes into the view model. Two flows come back:
 * stateFlow supplies the list contents, the cancel button's visibility and back-press handling,
 * and navigateFlow drives the progress dialog, error dialogs and navigation.
 */
package ru.wb.go.core.ui.auth.registration.universal.presentation

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.auth.registration.universal.domain.data.RegData
import ru.wb.go.core.ui.auth.registration.universal.presentation.UniversalRegistrationViewModel.ChangeStateType
import ru.wb.go.core.ui.auth.registration.universal.presentation.UniversalRegistrationViewModel.RegState
import ru.wb.go.core.ui.auth.registration.universal.presentation.UniversalRegistrationViewModel.RegistrationState
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.base.activity.listeners.StatusBarListener
import ru.wb.go.core.ui.base.corutine.observeWithLifecycle
import ru.wb.go.core.ui.base.mvvm.BaseStatefulFragment
import ru.wb.go.core.ui.databinding.UniversalRegistrationFragmentBinding
import ru.wb.go.core.ui.support.DialogListener
import ru.wb.go.core.utils.SoftKeyboard
import ru.wb.go.core.utils.extensions.navigateSafe

class UniversalRegistrationFragment :
    BaseStatefulFragment<UniversalRegistrationViewModel, UniversalRegistrationFragmentBinding>(
        UniversalRegistrationFragmentBinding::inflate
    ) {
    /**
     * requireArguments throws if the fragment has no arguments. On API 33 and later the typed
     * getParcelable overload is used, and older versions fall back to the untyped one. The
     * cooperation form is null when its key is missing.
     */
    override val viewModel: UniversalRegistrationViewModel by viewModel {
        val bundle = requireArguments()
        parametersOf(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(CORRECT_REGISTRATION_DATA, RegData::class.java)
            } else {
                bundle.getParcelable(CORRECT_REGISTRATION_DATA)
            },
            requireArguments().getString(FORM_OF_COOPERATION),
        )
    }

    /**
     * The adapter is created on first use. Its checkbox callback enables or disables the send
     * button directly, while offer clicks and field edits (id, value) go to the view model.
     */
    private val regAdapter by lazy {
        UniversalRegistrationAdapter().apply {
            onCheckBoxClicked = {
                requireBinding().checkPhoneBtn.isEnabled = it
            }
            onNavigateToOfertaClicked = {
                viewModel.goToOfferta()
            }
            onChangeMap = { id, value ->
                viewModel.updateMap(id, value)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    /**
     * The activity is cast to StatusBarListener, and later to DialogListener, so a host activity
     * that implements neither throws ClassCastException.
     */
    private fun setupUI() {
        (activity as StatusBarListener).showStatusBar()
        with(requireBinding()) {
            setupRecyclerView()
            observeUiState()

            checkPhoneBtn.setOnClickListener { viewModel.sendToReg() }
            cancelButton.setOnClickListener {
                findNavController().popBackStack()
            }
            // Collects only while the view is at least STARTED, so states emitted while the
            // fragment is in the background are not handled here at that moment.
            viewModel.navigateFlow.observeWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { state ->
                when (state) {
                    // Both Idle and Error only dismiss the progress dialog, and any error message
                    // comes through baseError instead.
                    RegState.Idle -> closeProgressDialog()
                    is RegState.Loading -> showProgressDialog()
                    RegState.NavigateToOfferta -> {
                        navigateSafe(R.id.courierAgreementFragment2)
                        SoftKeyboard.hideKeyBoard(requireActivity())
                    }
                    is RegState.NavigateToSms -> {
                        findNavController().navigate(
                            UniversalRegistrationFragmentDirections.actionRegistrationUniversalFragmentToCheckSmsFragment(
                                state.regData,
                            ),
                        )
                    }
                    RegState.Error -> closeProgressDialog()
                    is RegState.IncorrectDocumentsError -> {
                        // Shows the server-supplied message in a non-cancelable bottom dialog and
                        // leaves the user on the form.
                        showErrorRegDlg(state.message)
                    }
                    RegState.NavigateToCourier -> (activity as DialogListener).goToAppLoaderFragment()
                }
            }
        }
    }

    private fun UniversalRegistrationFragmentBinding.observeUiState() {
        // collectLatest cancels the handling of a previous state as soon as a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collectLatest { it ->
                    if (it.documentsCorrectState is RegistrationState.CorrectDocuments && it.changeStateType == ChangeStateType.DOCUMENTS) {
                        // Once the documents are confirmed and the change type is DOCUMENTS, back
                        // presses show the exit dialog instead of leaving. Every such emission
                        // registers another callback, and all of them are removed when the view
                        // lifecycle ends.
                        requireActivity().onBackPressedDispatcher.addCallback(
                            viewLifecycleOwner,
                            object : OnBackPressedCallback(true) {
                                override fun handleOnBackPressed() {
                                    (activity as DialogListener).showExitDialog()
                                }
                            },
                        )
                    }
                    // The cancel button is shown only for a first registration.
                    cancelButton.isVisible =
                        it.documentsCorrectState is RegistrationState.FirstRegistration
                    // The list is submitted through the RecyclerView's message queue rather than
                    // inside the collector itself.
                    universalRegistrationForm.post {
                        regAdapter.submitList(it.allCountryList)
                    }
                }
        }

        viewModel.baseError.observe(viewLifecycleOwner) {
            showErrorDialog(it)
        }
    }

    private fun showErrorRegDlg(msg: String) {
        // The tag lookup keeps a second error dialog from stacking on top of one that is already
        // showing.
        if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) == null) {
            val dialog = BaseDefaultDialogBottom.singleButtonInstance(
                R.drawable.ic_error,
                getString(R.string.registration_impossible_msg),
                getString(R.string.fix_info_dialog_button),
                msg,
            ).apply {
                // Back press and outside taps cannot close the dialog, so only the confirm button
                // dismisses it.
                isCancelable = false
                setOnConfirmButtonListener { dismiss() }
            }
            dialog.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
        }
    }

    private fun UniversalRegistrationFragmentBinding.setupRecyclerView() {
        // Each position's width comes from the adapter's getSpanSize. For example, an item with
        // span 2 fills a whole row, while two items with span 1 share one row.
        val layoutManager = GridLayoutManager(universalRegistrationForm.context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return regAdapter.getSpanSize(position)
                }
            }
        }
        universalRegistrationForm.layoutManager = layoutManager
        universalRegistrationForm.adapter = regAdapter
    }

    companion object {
        /**
         * These are the argument keys read when the view model is created, so the caller must put
         * its values under these exact names.
         */
        private const val CORRECT_REGISTRATION_DATA = "correct_registration_data"
        private const val FORM_OF_COOPERATION = "form_of_cooperation"
    }
}
