/*
 * Shows one client's refund-choice screen. It asks the view model to load refund data for the user
 * id from the navigation args, then fills the toolbar, address, name and a vertical problem list
 * each time refundBoxes emits. A tapped problem's refundId goes to the view model, and a
 * ClientRefundStatus navigation state moves to the status screen with that id. The last emitted
 * data is kept in refundData, which the call dialog and the permission callback read for the phone
 * number.
 */
package ru.wb.go.ui.courierintransit.kbt

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.R
import ru.wb.go.core.domain.courierintransit.kbt.model.KbtClientRefundData
import ru.wb.go.core.ui.CallClientDialog
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.core.utils.hasPermission
import ru.wb.go.databinding.GoodsRefundClientChoiceOrderBinding
import ru.wb.go.ui.courierintransit.state.GoodsNavChoiceItemState

class GoodsClientRefundChoiceFragment :
    BaseServiceFragment<GoodsClientRefundChoiceViewModel, GoodsRefundClientChoiceOrderBinding>(
        GoodsRefundClientChoiceOrderBinding::inflate
    ) {

    override val viewModel: GoodsClientRefundChoiceViewModel by viewModel()

    private val args: GoodsClientRefundChoiceFragmentArgs by navArgs()

    /**
     * Null until refundBoxes first emits; click handlers read whatever arrived last.
     */
    var refundData: KbtClientRefundData? = null

    /**
     * Lazy so one adapter is reused across every emission and survives view recreation.
     */
    private val adapter by lazy {
        ClientRefundChoiceAdapter(
            onClick = { refundData -> viewModel.clickOnRefundItem(refundData.refundId) }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load is requested before the observers are attached; only those observers turn its
        // results into UI and navigation.
        initRefundData()
        onBackPressedCallback()
        initObservable()
        setListeners()
        initObservables()
    }


    private fun initRefundData() {
        viewModel.initRefundData(args.userId)
    }

    private fun initObservable() {
        viewModel.refundBoxes.observe {
            refundData = it
            fillUi()
        }
    }

    private fun fillUi() {
        ui.apply {
            toolbarLayout.back.hide()
            // With no data, orderId.toString() yields the text "null", which is formatted into the
            // label.
            toolbarLayout.toolbarTitle.text = context?.getString(
                R.string.kbt_refund_label_defect,
                refundData?.orderId.toString()
            )
            toolbarLayout.supportApp.show()
            toolbarLayout.supportApp.setDelayClickListener { openChat() }

            clientAddress.text = refundData?.address

            val name = refundData?.name
            // A null or empty name, such as "", shows the generic client string instead.
            clientFio.text = if (name.isNullOrEmpty()) {
                getString(R.string.client)
            } else {
                refundData?.name
            }
            // Adapter and layout manager are reassigned on each emission, before the problems list
            // is submitted.
            refundChoiceRecycler.adapter = adapter
            refundChoiceRecycler.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
            adapter.submitList(refundData?.problems)
        }
    }

    override fun onDestroyView() {
        // The adapter field outlives the view, so the recycler's link to it is dropped here.
        ui.refundChoiceRecycler.adapter = null
        super.onDestroyView()
    }

    private fun setListeners() {
        ui.apply {
            callBtn.setOnClickListener {
                callClientDialog()
            }
        }
    }

    private fun initObservables() {
        // Only ClientRefundStatus is acted on; any other state is ignored.
        viewModel.navigationState.observe { state ->
            if (state is GoodsNavChoiceItemState.ClientRefundStatus) {
                findNavController().navigate(
                    GoodsClientRefundChoiceFragmentDirections.actionClientRefundChoiceFragmentToClientRefundStatusFragment(
                        state.refundId
                    )
                )
            }
        }
        // Observed with viewLifecycleOwner; the chat icon colour follows the offline flag.
        viewModel.offlineMode.observe(viewLifecycleOwner) { isOffline ->
            ui.toolbarLayout.supportApp.setChatIconColor(isOffline)
        }
    }

    /**
     * Registered as a field initializer because the launcher must exist before the fragment
     * starts. A denied permission does nothing.
     */
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) startActivity(
                Intent(Intent.ACTION_CALL, Uri.parse("tel:" + refundData?.phone.toString()))
            )
        }

    private fun callClientDialog() {
        // The tag check stops repeated taps from stacking a second dialog. A missing order id
        // becomes 0, while a missing uid or address becomes an empty string.
        if (childFragmentManager.findFragmentByTag(CallClientDialog.TAG) == null) {
            CallClientDialog.defaultInstance(
                phone = refundData?.phone.toString(),
                userUid = refundData?.userUID.orEmpty(),
                orderId = refundData?.orderId ?: 0L,
                clientAddress = refundData?.address.orEmpty(),
                false,
            ).apply {
                isCancelable = false
                onSuccess = { dismiss() }
                // Dials at once if CALL_PHONE is granted. Otherwise it asks for the permission,
                // and requestPermission dials only on a grant.
                onCall = {
                    dismiss()
                    val intent =
                        Intent(Intent.ACTION_CALL, Uri.parse("tel:" + refundData?.phone.toString()))
                    if (hasPermission(Manifest.permission.CALL_PHONE)) {
                        startActivity(intent)
                    } else {
                        requestPermission.launch(Manifest.permission.CALL_PHONE)
                    }
                }
            }.show(
                childFragmentManager,
                CallClientDialog.TAG
            )
        }
    }


    private fun onBackPressedCallback() {
        // Swallows the back press so the user can't leave this screen with the back button
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {}
        }
        // Bound to viewLifecycleOwner, so the callback is removed with the view and added again
        // when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }
}
