/*
 * Drives a screen that lists KbtBox items, takes a code and confirms a sale, with the fragment
 * only rendering view-model output and forwarding user input. Observers on baseError, navAction,
 * stateFragment, allBoxes and offlineMode turn emissions into text, input errors, scrolling, list
 * updates and dialogs, while click and text listeners send actions and the entered code back to
 * the view model. Each dialog is looked up by tag in childFragmentManager before it is shown, so a
 * repeated state emission does not stack copies. Both ways of calling the client share
 * pendingCallIntent and the CALL_PHONE permission launcher.
 */
package ru.wb.go.ui.kbt.sell

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.properties.Delegates
import ru.wb.go.R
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
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.core.utils.formatter.PhoneUtilsRu
import ru.wb.go.core.utils.hasPermission
import ru.wb.go.databinding.GoodsSellFragmentBinding

class GoodsSellFragment :
    BaseServiceFragment<GoodsSellViewModel, GoodsSellFragmentBinding>(GoodsSellFragmentBinding::inflate) {

    override val viewModel: GoodsSellViewModel by viewModel()

    private val adapter: GoodsSellItemAdapter by lazy { createAdapter() }
    /**
     * Compares lists by equality: a different list is submitted as a copy sorted by isSelected,
     * while an equal list only redraws every existing row in place.
     */
    private var kbtBoxes: List<KbtBox>? by Delegates.observable(null) { _, oldItems, newItems ->
        if (oldItems != newItems) {
            // sortedBy is stable and false sorts before true, so [A(selected), B, C(selected)]
            // becomes [B, A, C].
            adapter.submitList(newItems?.sortedBy { it.isSelected })
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is enabled and tied to viewLifecycleOwner, so it is dropped with the view;
        // meanwhile leaving the screen is possible only through the cancel dialog or a ToIntransit
        // navigation action.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Системная кнопка "назад" на этом экране игнорируется
                }
            }
        )
        initView()
        initObserver()
        initListeners()
        initKeyboard()
        initDialogs()
    }

    private fun initDialogs() {
        // The request key and the bundle key are the same string; a missing string is ignored, and
        // the number is passed through PhoneUtilsRu.phoneFormat before it goes into the tel: URI.
        setFragmentResultListener("DIALOG_CALL_CLIENT_RESULT") { _, bundle ->
            bundle.getString("DIALOG_CALL_CLIENT_RESULT")?.let {
                val phoneNumber = PhoneUtilsRu.phoneFormat(it)
                val callIntent = Intent(
                    Intent.ACTION_CALL,
                    Uri.parse("tel:${phoneNumber}")
                )
                // Without CALL_PHONE the permission is requested first, and the call is placed
                // once it is granted.
                if (hasPermission(Manifest.permission.CALL_PHONE)) {
                    startActivity(callIntent)
                } else {
                    pendingCallIntent = callIntent
                    requestPermission.launch(Manifest.permission.CALL_PHONE)
                }
            }
        }
    }

    private fun initKeyboard() {
        SoftKeyboard.hideKeyBoard(requireActivity())
    }

    /**
     * Holds only one call at a time: a second request made before the permission answer overwrites
     * the first.
     */
    private var pendingCallIntent: Intent? = null

    /**
     * Registered in a property initializer because activity-result launchers must be registered
     * before the fragment starts. The pending intent is cleared before the result is checked, so a
     * denial does not leave a stale call that a later grant would place.
     */
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            val callIntent = pendingCallIntent
            pendingCallIntent = null
            if (isGranted && callIntent != null) {
                startActivity(callIntent)
            }
        }

    private fun initRecycler() {
        with(ui.recyclerView) {
            adapter = this@GoodsSellFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * The casts throw if the host activity does not implement NavToolbarListener and
     * StatusBarListener.
     */
    private fun initView() {
        initRecycler()
        /* Скрываем тулбар и статус бар активности */
        (activity as NavToolbarListener).hideToolbar()
        (activity as StatusBarListener).hideStatusBar()
        with(ui.toolbarLayout) {
            // INVISIBLE hides the back arrow but keeps its space in the toolbar layout.
            back.visibility = View.INVISIBLE
            supportApp.show()
            supportApp.setDelayClickListener {
                openChat()
            }
        }
    }

    private fun initObserver() {
        viewModel.baseError.observe(viewLifecycleOwner) {
            showErrorDialog(it)
        }

        // Only ToIntransit is acted on; any other action value is ignored.
        viewModel.navAction.observe(viewLifecycleOwner) { action ->
            if (action == KbtSellNavAction.ToIntransit) {
                findNavController().popBackStack()
            }
        }

        viewModel.stateFragment.observe(viewLifecycleOwner) { state ->
            when {
                state is KbtSellState.Init -> {
                    with(ui) {
                        toolbarLayout.toolbarTitle.text = state.label
                        toolbarLayout.toolbarDivider.visibility = View.VISIBLE
                        address.text = state.client.address
                    }
                }

                state is KbtSellState.CallClient -> {
                    callClientDialog(
                        userUID = state.clientUID,
                        phone = state.phone,
                        taskID = state.orderID,
                        clientAddress = state.clientAddress
                    )
                }

                // The error stays until ResetErrorCode arrives or the user edits the field,
                // because the text watcher clears it on every change.
                state == KbtSellState.BadCode -> ui.inputCode.setError(getString(R.string.errorCode))
                state == KbtSellState.ResetErrorCode -> ui.inputCode.setError(null)

                state is KbtSellState.AgreeDlg -> showAgreeDlg(state.sell, state.reject, state.notFound)
                state is KbtSellState.ScrollBadItem -> {
                    ui.recyclerView.layoutManager?.scrollToPosition(state.item)
                }

                state is KbtSellState.ShowRejectTypeDlg -> {
                    // Not cancelable, so only the dialog's buttons close it; confirm passes the
                    // chosen status together with state.box to the view model and then dismisses.
                    if (childFragmentManager.findFragmentByTag(SetRejectStatusDialog.TAG) == null) {
                        SetRejectStatusDialog.defaultInstance(state).apply {
                            setCancelable(false)
                            onConfirmButtonListener = {
                                viewModel.setNewRejectStatus(it, state.box)
                                dismiss()
                            }
                            onCancelButtonClick = viewModel::cancelButtonDialog
                            show(this@GoodsSellFragment.childFragmentManager, SetRejectStatusDialog.TAG)
                        }
                    }
                }
            }
        }

        viewModel.allBoxes.observe {
            kbtBoxes = it
            // The button is enabled only while no box has sellStatus "no_scan"; an empty list
            // therefore enables it.
            ui.kbtSellAgreeButton.isEnabled = !it.any { box -> box.sellStatus == "no_scan" }
        }

        viewModel.offlineMode.observe(viewLifecycleOwner) {
            // The support chat icon is recolored from the offline flag on every emission.
            ui.toolbarLayout.supportApp.setChatIconColor(it)
        }
    }

    /**
     * The three counts arrive as ready-made strings and are only displayed. Reject just closes the
     * dialog, while confirm closes it and then calls onAgreeSell.
     */
    private fun showAgreeDlg(sellCount: String, rejectCount: String, lostCount: String) {
        val dlgTag = AgreeSellDlg.TAG
        if (childFragmentManager.findFragmentByTag(dlgTag) == null) {
            AgreeSellDlg.defaultInstance(
                sell = sellCount,
                reject = rejectCount,
                lost = lostCount
            ).apply {
                setCancelable(true)
                onRejectButtonListener = {
                    this.dismiss()
                }
                onConfirmButtonListener = {
                    this.dismiss()
                    viewModel.onAgreeSell()
                }
                show(this@GoodsSellFragment.childFragmentManager, dlgTag)
            }
        }
    }

    /**
     * Rows get the view model itself, so item actions go straight to it rather than through the
     * fragment.
     */
    private fun createAdapter() = GoodsSellItemAdapter(viewModel)

    private fun initListeners() {
        with(ui) {
            cancelButton.setDelayClickListener {
                // Not cancelable, so the user has to answer; "yes" pops the back stack, which is
                // the user's own way off this screen since the system back button is swallowed.
                if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) == null) {
                    val description = getString(R.string.exit_sell)
                    val title = getString(R.string.kbt_sell_dialog_title)
                    val rejectButtonTitle = getString(R.string.no)
                    val confirmButtonTitle = getString(R.string.yes)
                    BaseDefaultDialogBottom.defaultInstance(
                        icon = R.drawable.ic_definitely_returned_boxes,
                        title = title,
                        content = description,
                        confirmButton = confirmButtonTitle,
                        rejectButton = rejectButtonTitle,
                    ).apply {
                        setCancelable(false)
                        onRejectButtonListener = {
                            this.dismiss()
                        }
                        onConfirmButtonListener = {
                            findNavController().popBackStack()
                            this.dismiss()
                        }
                        show(this@GoodsSellFragment.childFragmentManager, BaseDefaultDialogBottom.TAG)
                    }
                }
            }
            callBtn.setDelayClickListener {
                viewModel.callClient()
            }
            kbtSellAgreeButton.setDelayClickListener {
                // The raw text is sent unchecked; the view model reports a wrong code back through
                // the BadCode state.
                viewModel.sellDone(inputCode.inputEdit.text.toString())
            }
            inputCode.inputEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // Clearing on every keystroke removes a BadCode error as soon as the user starts
                // correcting the code.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    inputCode.setError(null)
                override fun afterTextChanged(s: Editable?) {}
            })
        }
    }

    private fun callClientDialog(userUID: String, phone: String, taskID: Long, clientAddress: String) {
        val dlgTag = CallClientDialog.TAG
        if (childFragmentManager.findFragmentByTag(dlgTag) == null) {
            // The phone goes in as received, and the tel: URI below uses it unformatted, unlike
            // the fragment-result path, which formats it first.
            val dialog = CallClientDialog.defaultInstance(phone, userUID, taskID, clientAddress, false)

            dialog.setCancelable(false)
            dialog.onSuccess = {
                dialog.dismiss()
            }
            // The dialog is dismissed first; then the call is placed at once if CALL_PHONE is
            // held, or parked in pendingCallIntent while the permission is requested.
            dialog.onCall = {
                dialog.dismiss()
                val callIntent = Intent(
                    Intent.ACTION_CALL,
                    Uri.parse("tel:${phone}")
                )
                if (dialog.hasPermission(Manifest.permission.CALL_PHONE)) {
                    dialog.startActivity(callIntent)
                } else {
                    pendingCallIntent = callIntent
                    requestPermission.launch(Manifest.permission.CALL_PHONE)
                }
            }
            dialog.show(childFragmentManager, dlgTag)
        }
    }

    override fun onDestroyView() {
        // The lazy adapter outlives the view, so it is detached here to drop the RecyclerView's
        // hold on it; a re-created view attaches the same adapter again in initRecycler.
        ui.recyclerView.adapter = null
        super.onDestroyView()
    }
}
