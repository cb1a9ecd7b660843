/*
 * Shows one client refund for a KBT shift, loaded by the refund id from the navigation arguments.
 * Each refundBoxes emission from the view model is stored in refundData and redraws the whole
 * screen; most readers use only the first problem entry. The confirm and reject buttons open
 * dialogs whose callbacks send the user UID, the first problem's refund id and a ClientStatus back
 * to the view model. The view model's navigationState then pops back or moves to the in-transit
 * screen. Calling goes through CallClientDialog and asks for CALL_PHONE permission when it is
 * missing.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.example.kbtshifts.R
import com.example.kbtshifts.databinding.KbtShiftsRefundClientStatusBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.domain.courierintransit.kbt.model.KbtClientRefundData
import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.ui.CallClientDialog
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.show5secDialog
import ru.wb.go.core.ui.base.showReject5secDialogDefective
import ru.wb.go.core.ui.base.showReject5secDialogNoDefective
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.popBackStack
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.core.utils.hasPermission
import ru.wb.go.feature.kbtshifts.ui.model.KbtShiftsRefundStatusNavigationState

class KbtShiftsClientRefundStatusFragment :
    BaseServiceFragment<KbtShiftsClientRefundStatusViewModel, KbtShiftsRefundClientStatusBinding>(KbtShiftsRefundClientStatusBinding::inflate) {

    override val viewModel: KbtShiftsClientRefundStatusViewModel by viewModel()

    private val args: KbtShiftsClientRefundStatusFragmentArgs by navArgs()

    /**
     * Latest refund data from the view model, or null until the first emission. Readers fall back
     * to empty strings, 0L or false while it is null.
     */
    private var refundData: KbtClientRefundData? = null

    /**
     * Checks only the first problem. A null refundData or null problems list yields false, which
     * selects the non-defective layout and reject dialog.
     */
    private fun isDefective(): Boolean {
        return refundData?.problems?.first()?.isDefected ?: false
    }

    private val adapter: KbtShiftsRefundAdapter by lazy { KbtShiftsRefundAdapter() }

    /**
     * Dials refundData's phone once the permission is granted. A denial does nothing.
     */
    val requestPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:${refundData?.phone.toString()}")))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks the view model to load the refund before the observers and listeners are attached.
        initRefundData()
        initObservable()
        setListeners()
        onBackPressedCallback()
    }

    override fun onDestroyView() {
        // The lazy adapter outlives the view, so it is detached here so that the destroyed
        // RecyclerView is not kept referenced.
        ui.recyclerRefund.adapter = null
        super.onDestroyView()
    }

    private fun initRefundData() {
        viewModel.initRefundData(args.refundId)
    }

    private fun initObservable() {
        // Each emission replaces refundData and reruns fillUi. That rebinds the toolbar listeners,
        // the adapter and the layout manager every time.
        viewModel.refundBoxes.observe {
            refundData = it
            fillUi()
        }

        viewModel.navigationState.observe {
            when(it) {
                KbtShiftsRefundStatusNavigationState.BackNavigation -> {
                    findNavController().popBackStack()
                }
                // Goes through navigateSafe rather than calling the NavController directly.
                KbtShiftsRefundStatusNavigationState.IntransitNavigation -> {
                    navigateSafe(KbtShiftsClientRefundStatusFragmentDirections.actionKbtShiftsClientRefundStatusFragmentToKbtShiftsIntransitFragment())
                }
            }

        }

        // Tints the chat icon according to the offline flag.
        viewModel.offlineMode.observe(viewLifecycleOwner) {
            ui.toolbarLayout.supportApp.setChatIconColor(it)
        }
    }

    private fun setListeners() {
        ui.apply {
            confirmRefundButton.setDelayClickListener {
                show5secDialog({
                    // Reports ClientStatus.LoadDesc once the dialog's callback fires.
                    viewModel.handleKbtRefundStatus(refundData?.userUID.orEmpty(), refundData?.problems?.first()?.refundId.orEmpty(), ClientStatus.LoadDesc)
                }, getString(R.string.kbt_refund_have_you_get_goods_from_customer))
            }

            rejectRefundButton.setDelayClickListener {
                // A defective item always sends a fresh ClientStatus.Reject(). The non-defective
                // dialog passes its own status as it.
                if(isDefective()) {
                    showReject5secDialogDefective({
                        viewModel.handleKbtRefundStatus(refundData?.userUID.orEmpty(), refundData?.problems?.first()?.refundId.orEmpty(), ClientStatus.Reject())
                    }, "")
                }
                else {
                    showReject5secDialogNoDefective({
                        viewModel.handleKbtRefundStatus(refundData?.userUID.orEmpty(), refundData?.problems?.first()?.refundId.orEmpty(), it)
                    }, "")
                }
            }

            callBtn.setDelayClickListener {
                callClientDialog()
            }
        }
    }

    private fun fillUi() {
        ui.apply {
            toolbarLayout.back.setDelayClickListener {
                popBackStack()
            }

            // orderId is formatted with toString, so a null refundData puts the text "null" into
            // the title.
            toolbarLayout.toolbarTitle.text = context?.getString(R.string.kbt_refund_label_defect, refundData?.orderId.toString())

            toolbarLayout.supportApp.apply {
                show()
                setDelayClickListener {
                    openChat()
                }
            }

            // Exactly one group is visible: the defect layout for defective items, otherwise the
            // check and refund info layouts.
            checkInfoLayout.root.isVisible = !isDefective()
            refundInfoLayout.root.isVisible = !isDefective()
            defectLayout.root.isVisible = isDefective()

            refundClientAddress.text = refundData?.address
            // The location icon is shown only when an address is present.
            imgPoint.isVisible = refundData?.address.isNullOrEmpty().not()
            // A null or blank name falls back to the generic client label.
            fioCaption.text = refundData?.name.isNullOrBlank().let {
                if (it) getString(R.string.client)
                else refundData?.name
            }

            val options = RequestOptions()
                .transforms(FitCenter(), RoundedCorners(32))

            Glide.with(requireContext()).load(refundData?.problems?.first()?.goods?.urlPhoto)
                .apply(options).into(mainPhoto)

            recyclerRefund.adapter = adapter
            // Photos scroll horizontally.
            recyclerRefund.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

            // Fills the strip with the first problem's photo URLs.
            adapter.setData(refundData?.problems?.first()?.urlPhotos)
            refundDescription.text = refundData?.problems?.first()?.description

            itemTitle.text = refundData?.problems?.first()?.goods?.name
        }
    }

    private fun callClientDialog() {
        // The tag lookup keeps repeated taps from stacking a second call dialog.
        val currentDialog = childFragmentManager.findFragmentByTag(CallClientDialog.TAG)
        if (currentDialog == null) {
            // A missing orderId is passed as 0L and a missing address as an empty string.
            val dialog = CallClientDialog.defaultInstance(
                refundData?.phone.toString(),
                refundData?.userUID.orEmpty(), refundData?.orderId ?: 0L,
                refundData?.address.orEmpty(), false,
            )
            // The dialog cannot be dismissed by back or an outside tap; it closes through its
            // callbacks.
            dialog.isCancelable = false
            dialog.onSuccess = {
                dialog.dismiss()
            }
            // Dismisses the dialog first. It then dials at once if CALL_PHONE is held, otherwise
            // it launches requestPermission, whose callback dials after a grant.
            dialog.onCall = {
                dialog.dismiss()
                val intent = Intent(
                    Intent.ACTION_CALL,
                    Uri.parse("tel:${refundData?.phone.toString()}"),
                )
                if (hasPermission(
                        dialog,
                        Manifest.permission.CALL_PHONE
                    )
                ) {
                    dialog.startActivity(intent)
                } else {
                    requestPermission.launch(Manifest.permission.CALL_PHONE)
                }
            }
            dialog.show(childFragmentManager, CallClientDialog.TAG)
        }
    }

    private fun onBackPressedCallback() {
        // Enabled from creation. It pops the back stack and removes itself, so later back presses
        // reach the next handler.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack()
                remove()
            }
        }
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }


}
