/*
 * Shows one order's refund choices for a client and lets the courier pick a refund, call the
 * client or open the support chat. The user id from the navigation args starts the view model's
 * load. Each refundBoxes emission is stored in refundData and redraws the toolbar, the client
 * fields and the problem list. Tapping a list item sends its refundId to the view model, and a
 * ClientRefundStatus navigation state then opens the status screen. The call dialog, its phone
 * intents and the permission callback all read refundData, which stays null until the first
 * emission.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.kbtshifts.R
import com.example.kbtshifts.databinding.KbtShiftsRefundClientChoiceOrderBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.domain.courierintransit.kbt.model.KbtClientRefundData
import ru.wb.go.core.ui.CallClientDialog
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.core.utils.hasPermission
import ru.wb.go.feature.kbtshifts.ui.model.KbtShiftsNavChoiceItemState

/**
 * The lint check is suppressed because ACTION_CALL is started in two places: the dialog path
 * checks hasPermission first, and the result callback starts the call only after a grant.
 */
@SuppressLint("MissingPermission")
class KbtShiftsClientRefundChoiceFragment :
    BaseServiceFragment<KbtShiftsClientRefundChoiceViewModel, KbtShiftsRefundClientChoiceOrderBinding>(
        KbtShiftsRefundClientChoiceOrderBinding::inflate,
    ) {
    override val viewModel: KbtShiftsClientRefundChoiceViewModel by viewModel()
    private val args by navArgs<KbtShiftsClientRefundChoiceFragmentArgs>()
    /**
     * Holds the latest refundBoxes value, so every reader has to use safe calls.
     */
    private var refundData: KbtClientRefundData? = null
    /**
     * Lazy, so each fillUi call reuses one adapter instance; a click passes only the item's
     * refundId on.
     */
    private val adapter: ClientRefundChoiceAdapter by lazy {
        ClientRefundChoiceAdapter {
            viewModel.clickOnRefundItem(it.refundId)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // initObservable handles the refund data, while initObservables handles navigation and the
        // offline flag.
        initRefundData()
        onBackPressedCallback()
        initObservable()
        setListeners()
        initObservables()
    }

    private fun initRefundData() {
        viewModel.initRefundData(args.userID)
    }

    private fun initObservable() {
        // Each emission replaces refundData and reruns the whole fillUi, which sets the adapter,
        // layout manager and chat listener again.
        viewModel.refundBoxes.observe {
            refundData = it
            fillUi()
        }
    }

    private fun fillUi() {
        with(ui) {
            toolbarLayout.back.hide()
            // The order id is turned into a string and formatted into the kbt_refund_label_defect
            // resource; for example, order 123 fills that template with "123".
            toolbarLayout.toolbarTitle.text = context?.getString(R.string.kbt_refund_label_defect, refundData?.orderId.toString())
            toolbarLayout.supportApp.show()
            toolbarLayout.supportApp.setDelayClickListener {
                openChat()
            }
            clientAddress.text = refundData?.address
            clientFio.text = refundData?.name
            refundChoiceRecycler.adapter = adapter
            refundChoiceRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter.submitList(refundData?.problems)
        }
    }

    override fun onDestroyView() {
        // The adapter belongs to the fragment and outlives the view, so it is detached here to
        // stop it linking to the destroyed RecyclerView.
        ui.refundChoiceRecycler.adapter = null
        super.onDestroyView()
    }

    private fun setListeners() {
        ui.callBtn.setOnClickListener {
            callClientDialog()
        }
    }

    private fun initObservables() {
        // Only ClientRefundStatus states lead to navigation, carrying state.refundId; any other
        // state is ignored.
        viewModel.navigationState.observe { state ->
            if (state is KbtShiftsNavChoiceItemState.ClientRefundStatus) {
                navigateSafe(
                    KbtShiftsClientRefundChoiceFragmentDirections
                        .actionKbtShiftsClientRefundChoiceFragmentToKbtShiftsClientRefundStatusFragment(state.refundId),
                )
            }
        }
        // Unlike the other observers, this one is bound explicitly to viewLifecycleOwner; the flag
        // only recolors the chat icon.
        viewModel.offlineMode.observe(viewLifecycleOwner) {
            ui.toolbarLayout.supportApp.setChatIconColor(it)
        }
    }

    private fun callClientDialog() {
        val tag = CallClientDialog.TAG
        // If childFragmentManager already holds a fragment under this tag, no new dialog is built
        // or shown. Until refund data arrives, the phone, user id and address fall back to empty
        // strings and the order id to 0.
        childFragmentManager.findFragmentByTag(tag) ?: CallClientDialog
            .defaultInstance(
                refundData?.phone?.toString().orEmpty(),
                refundData?.userUID ?: "",
                refundData?.orderId ?: 0L,
                refundData?.address ?: "",
                false,
            ).apply {
                // Outside taps and back cannot close the dialog, so it ends only through onSuccess
                // or onCall.
                isCancelable = false

                onSuccess = { dismiss() }

                // The dialog is dismissed before the call is placed or the permission is
                // requested.
                onCall = {
                    dismiss()

                    val intent =
                        Intent(
                            Intent.ACTION_CALL,
                            Uri.parse("tel:" + refundData?.phone?.toString().orEmpty()),
                        )

                    if (hasPermission(Manifest.permission.CALL_PHONE)) {
                        startActivity(intent)
                    } else {
                        // When the permission is missing, the call is deferred to
                        // requestPermission, which rebuilds the intent from refundData at grant
                        // time.
                        requestPermission.launch(Manifest.permission.CALL_PHONE)
                    }
                }
            }.showNow(childFragmentManager, tag)
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is created,
     * as registerForActivityResult requires; a denial does nothing.
     */
    val requestPermission =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted: Boolean ->
            if (isGranted) {
                startActivity(
                    Intent(
                        Intent.ACTION_CALL,
                        Uri.parse("tel:" + refundData?.phone?.toString().orEmpty()),
                    ),
                )
            }
        }

    private fun onBackPressedCallback() {
        val onBackPressed =
            object : OnBackPressedCallback(true) {
                // Back navigation is blocked on this screen.
                override fun handleOnBackPressed() {
                }
            }
        // Bound to viewLifecycleOwner, so the blocking callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressed)
    }
}
