/*
 * Runs the screen where a courier hands over or rejects KBT boxes at the client's address. Boxes
 * from the view model fill the list, and the agree button is enabled only when no box is
 * unscanned. The view model's stateFragment values drive the title, the address, input errors,
 * scrolling and the dialogs. Two call paths (the call-client dialog and a fragment result) share
 * pendingCallIntent with the requestPermission launcher. That launcher places the call once
 * CALL_PHONE is granted.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.kbtshifts.R
import com.example.kbtshifts.databinding.KbtShiftsSellFragmentBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.domain.courierintransit.kbt.model.KbtBox
import ru.wb.go.core.ui.AgreeSellDlg
import ru.wb.go.core.ui.CallClientDialog
import ru.wb.go.core.ui.SetRejectStatusDialog
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.base.activity.listeners.StatusBarListener
import ru.wb.go.core.ui.model.KbtSellState
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.SoftKeyboard
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.core.utils.formatter.PhoneUtilsRu
import ru.wb.go.core.utils.hasPermission
import ru.wb.go.feature.kbtshifts.navigation.KBTShiftsNavCommandProvider
import ru.wb.go.feature.kbtshifts.ui.model.KbtSellNavAction
import kotlin.properties.Delegates

class KbtShiftsSellFragment : BaseServiceFragment<KbtShiftsSellViewModel, KbtShiftsSellFragmentBinding>(KbtShiftsSellFragmentBinding::inflate) {
    override val viewModel by viewModel<KbtShiftsSellViewModel>()

    private val otherModuleNavigation: KBTShiftsNavCommandProvider by inject()

    /**
     * Built lazily from the view model and held by the fragment, so it outlives each view;
     * onDestroyView detaches it from the RecyclerView.
     */
    private val adapter: KbtShiftsSellItemAdapter by lazy { createAdapter() }

    // A changed list is resubmitted with selected boxes last; the same list only triggers a redraw
    private var kbtBoxes: List<KbtBox>? by Delegates.observable(null) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            // sortedBy on a Boolean puts false before true and keeps the original order inside
            // each group, so [A selected, B not, C selected] becomes [B, A, C].
            adapter.submitList(newValue?.sortedBy { it.isSelected })
        } else {
            // An equal list would bring no changes through submitList, so every row is rebound
            // instead to show the current state.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is enabled but does nothing, so system back is swallowed while this view
        // lives. The screen is left only through the cancel dialog or the ToIntransit navigation
        // action.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })
        // The recycler and its adapter are set up here, before initObserver starts delivering
        // boxes to kbtBoxes.
        initView()
        initObserver()
        initListeners()
        initKeyboard()
        initDialogs()
    }

    private fun initDialogs() {
        // Another dialog returns the client's phone under this key. The phone is formatted by
        // PhoneUtilsRu before the tel: URI is built. Without CALL_PHONE, the intent is parked
        // until the permission result arrives.
        setFragmentResultListener("DIALOG_CALL_CLIENT_RESULT") { _, bundle ->
            bundle.getString("DIALOG_CALL_CLIENT_RESULT")?.let {
                val phoneReformat = PhoneUtilsRu.phoneFormat(it)
                val callIntent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phoneReformat"))

                if (hasPermission(this, Manifest.permission.CALL_PHONE)) {
                    startActivity(callIntent)
                } else {
                    pendingCallIntent = callIntent
                    requestPermission.launch(Manifest.permission.CALL_PHONE)
                }
            }
        }
    }

    private fun initKeyboard() {
        // Any keyboard left open by the previous screen is closed on entry.
        requireActivity().let { SoftKeyboard.hideKeyBoard(it) }
    }

    private fun initRecycler() = with(ui.recyclerView) {
        adapter = this@KbtShiftsSellFragment.adapter
        layoutManager = LinearLayoutManager(requireContext())
    }

    override fun onDestroyView() {
        // The RecyclerView stays attached to the longer-lived adapter, and this line detaches it
        // so the old view hierarchy can be released.
        ui.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun initView() {
        initRecycler()
        (activity as NavToolbarListener).hideToolbar()
        (activity as StatusBarListener).hideStatusBar()
        ui.apply {
            // INVISIBLE keeps the back button's space in the toolbar layout, unlike GONE, while
            // hiding it.
            toolbarLayout.back.visibility = View.INVISIBLE
            toolbarLayout.supportApp.apply {
                show()
                setDelayClickListener { openChat() }
            }
        }
    }

    private fun initObserver() {
        viewModel.baseError.observe(viewLifecycleOwner) { error ->
            showErrorDialog(error)
        }
        viewModel.navAction.observe(viewLifecycleOwner) { navAction ->
            when (navAction) {
                KbtSellNavAction.ToIntransit -> navigateToIntransit()
                else -> Unit
            }
        }
        // States not listed below fall to the empty else branch and change nothing.
        viewModel.stateFragment.observe(viewLifecycleOwner) { state ->
            when (state) {
                is KbtSellState.Init -> {
                    ui.apply {
                        toolbarLayout.toolbarTitle.text = state.label
                        toolbarLayout.toolbarDivider.isVisible = true
                        address.text = state.client.address
                    }
                }

                is KbtSellState.CallClient -> {
                    callClientDialog(
                        state.clientUID,
                        state.phone,
                        state.orderID,
                        state.clientAddress,
                    )
                }

                // BadCode puts an error on the code field, and the next keystroke clears it again
                // through the TextWatcher in initListeners.
                KbtSellState.BadCode -> ui.inputCode.setError(getString(R.string.errorCode))
                KbtSellState.ResetErrorCode -> ui.inputCode.setError(null)
                is KbtSellState.AgreeDlg -> {
                    showAgreeDlg(
                        state.sell,
                        state.reject,
                        state.notFound,
                    )
                }

                is KbtSellState.ScrollBadItem -> ui.recyclerView.layoutManager?.scrollToPosition(state.item)
                is KbtSellState.ShowRejectTypeDlg -> {
                    // The tag lookup keeps a second reject dialog from stacking if the same state
                    // is delivered again.
                    if (childFragmentManager.findFragmentByTag(SetRejectStatusDialog.TAG) == null) {
                        SetRejectStatusDialog.defaultInstance(state).apply {
                            isCancelable = false
                            // The chosen status and the state's box go to the view model before
                            // the dialog closes. The dialog cannot be dismissed any other way
                            // because isCancelable is false.
                            onConfirmButtonListener = {
                                viewModel.setNewRejectStatus(it, state.box)
                                dismiss()
                            }
                            onCancelButtonClick = viewModel::cancelButtonDialog
                        }.show(childFragmentManager, SetRejectStatusDialog.TAG)
                    }
                }

                else -> {}
            }
        }
        viewModel.allBoxes.observe {
            kbtBoxes = it
            // none() is true for an empty list, so the button is enabled with no boxes. With
            // statuses ["sold", "no_scan"] it stays disabled until the second box changes status.
            ui.kbtSellAgreeButton.isEnabled = it.none { box -> box.sellStatus == "no_scan" }
        }
        viewModel.offlineMode.observe(viewLifecycleOwner) { isOffline ->
            ui.toolbarLayout.supportApp.setChatIconColor(isOffline)
        }
    }

    /**
     * This is filled just before a permission request and read once by the launcher callback
     * below.
     */
    private var pendingCallIntent: Intent? = null

    /**
     * This is registered in a field initializer because activity-result launchers must be
     * registered before the fragment reaches STARTED. The pending intent is cleared first, so a
     * later grant cannot replay an old call. The call starts only if permission was granted.
     */
    private val requestPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { permission ->
        val callIntent = pendingCallIntent
        pendingCallIntent = null
        if (permission && callIntent != null) {
            startActivity(callIntent)
        }
    }

    private fun showAgreeDlg(
        sell: String,
        reject: String,
        notFound: String,
    ) {
        // Reject only closes the dialog. Confirm closes it and then reports the agreement to the
        // view model.
        if (childFragmentManager.findFragmentByTag(AgreeSellDlg.TAG) == null) {
            AgreeSellDlg.defaultInstance(sell, reject, notFound).apply {
                isCancelable = true
                onRejectButtonListener = {
                    dismiss()
                }
                onConfirmButtonListener = {
                    dismiss()
                    viewModel.onAgreeSell()
                }
            }.show(childFragmentManager, AgreeSellDlg.TAG)
        }
    }

    private fun createAdapter(): KbtShiftsSellItemAdapter {
        return KbtShiftsSellItemAdapter(viewModel)
    }

    private fun initListeners() {
        ui.cancelButton.setDelayClickListener {
            // The exit confirmation is guarded by its tag. Its confirm button navigates straight
            // to the in-transit screen without touching the view model.
            if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) == null) {
                BaseDefaultDialogBottom.defaultInstance(
                    R.drawable.ic_definitely_returned_boxes,
                    title = getString(R.string.exit_sell),
                    confirmButton = getString(R.string.yes),
                    rejectButton = getString(R.string.no),
                    content = getString(R.string.kbt_sell_dialog_title),
                ).apply {
                    isCancelable = false
                    onRejectButtonListener = {
                        dismiss()
                    }
                    onConfirmButtonListener = {
                        navigateToIntransit()
                    }
                }.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
            }
        }
        ui.callBtn.setDelayClickListener {
            viewModel.callClient()
        }
        ui.kbtSellAgreeButton.setDelayClickListener {
            // The raw text of the code field is sent as typed; the view model answers through
            // stateFragment, for example with BadCode.
            viewModel.sellDone(ui.inputCode.inputEdit.text.toString())
        }
        ui.inputCode.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Any edit clears a previous code error.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                ui.inputCode.setError(null)
            }
        })
    }

    private fun navigateToIntransit() {
        navigateSafe(KbtShiftsSellFragmentDirections.actionKbtShiftsSellFragmentToKbtShiftsIntransitFragment())
    }

    private fun callClientDialog(
        userUID: String,
        phone: String,
        taskID: Long,
        clientAddress: String,
    ) {
        if (childFragmentManager.findFragmentByTag(CallClientDialog.TAG) == null) {
            // fail = false is passed as given. In onCall the tel: URI uses the phone exactly as
            // received from the state, without the formatting applied in initDialogs.
            CallClientDialog.defaultInstance(phone, userUID, taskID, clientAddress, fail = false)
                .apply {
                    isCancelable = false
                    // Success only closes the dialog; no call is placed.
                    onSuccess = {
                        dismiss()
                    }
                    onCall = {
                        dismiss()
                        val callIntent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone"))
                        if (hasPermission(this, Manifest.permission.CALL_PHONE)) {
                            startActivity(callIntent)
                        } else {
                            pendingCallIntent = callIntent
                            requestPermission.launch(Manifest.permission.CALL_PHONE)
                        }
                    }
                }.show(childFragmentManager, CallClientDialog.TAG)
        }
    }
}
