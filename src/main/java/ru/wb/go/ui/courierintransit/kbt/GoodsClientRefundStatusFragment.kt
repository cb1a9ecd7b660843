/*
 * Shows one client refund of goods, lets the courier confirm or reject it, and lets them call the
 * client. On view creation the fragment asks the view model to load the refund named by the
 * navigation argument. It then observes the loaded data, caches it in refundData and redraws the
 * screen. Every later button action reads that cached field. Only the first entry of problems
 * drives the layout, the photos and the refund id sent back. The view model's navigation state
 * pops either one screen or back to the in-transit screen.
 */
package ru.wb.go.ui.courierintransit.kbt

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
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.R
import ru.wb.go.core.domain.courierintransit.kbt.model.KbtClientRefundData
import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.ui.CallClientDialog
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.show5secDialog
import ru.wb.go.core.ui.base.showReject5secDialogDefective
import ru.wb.go.core.ui.base.showReject5secDialogNoDefective
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.extensions.popBackStack
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.core.utils.hasPermission
import ru.wb.go.databinding.GoodsRefundClientStatusBinding
import ru.wb.go.ui.courierintransit.state.GoodsRefundStatusNavigationState

class GoodsClientRefundStatusFragment :
    BaseServiceFragment<GoodsClientRefundStatusViewModel, GoodsRefundClientStatusBinding>(GoodsRefundClientStatusBinding::inflate) {

    private val viewModelLazy by viewModel<GoodsClientRefundStatusViewModel>()
    override val viewModel: GoodsClientRefundStatusViewModel
        get() = viewModelLazy

    private val args by navArgs<GoodsClientRefundStatusFragmentArgs>()

    /**
     * Null until refundBoxes emits. A click before that sends empty strings as the user and refund
     * ids.
     */
    var refundData: KbtClientRefundData? = null

    /**
     * A null problems list gives false, but an empty one makes first() throw. The result picks the
     * layout set in fillUi and which reject dialog opens.
     */
    private val isDefective: Boolean
        get() = refundData?.problems?.first()?.isDefected ?: false

    private val adapter: GoodsRefundAdapter by lazy {
        GoodsRefundAdapter()
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts, as
     * the Activity Result API requires. If permission is granted, it dials the cached phone. A
     * null phone becomes the text "null" through toString.
     */
    val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:" + refundData?.phone.toString())))
            }

        }


    /**
     * The load is requested before the observers are attached. Listeners and the back callback
     * read refundData only when clicked, not when they are set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRefundData()
        initObservable()
        setListeners()
        onBackPressedCallback()
    }

    private fun initRefundData() {
        viewModel.initRefundData(args.refundId)
    }

    private fun initObservable() {
        // Each emission replaces the cached data and rebuilds the whole screen, re-binding toolbar
        // listeners and the adapter.
        viewModel.refundBoxes.observe { clientRefundData ->
            refundData = clientRefundData
            fillUi()
        }

        viewModel.navigationState.observe {
            if (it == GoodsRefundStatusNavigationState.BackNavigation) {
                findNavController().popBackStack()
            } else if (it == GoodsRefundStatusNavigationState.IntransitNavigation) {
                // Passing false keeps kbtIntransitFragment on the stack, so that screen ends up on
                // top.
                findNavController().popBackStack(R.id.kbtIntransitFragment, false)
            }
        }

        // Tints the chat icon by the offline flag. Unlike the two observers above, this one is
        // bound to viewLifecycleOwner explicitly.
        viewModel.offlineMode.observe(viewLifecycleOwner) {
            ui.toolbarLayout.supportApp.setChatIconColor(it)
        }
    }

    private fun setListeners() = with(ui) {
        confirmRefundButton.setDelayClickListener {
            // The status is sent only from the dialog's confirm callback, as LoadDesc.
            show5secDialog({
                viewModel.handleKbtRefundStatus(
                    refundData?.userUID ?: "",
                    refundData?.problems?.first()?.refundId ?: "",
                    ClientStatus.LoadDesc
                )
            }, getString(R.string.kbt_refund_have_you_get_goods_from_customer))
        }

        rejectRefundButton.setDelayClickListener {
            // Defective goods are rejected with a fresh Reject(). Otherwise the no-defect dialog
            // supplies the status that is passed on.
            if (isDefective) {
                showReject5secDialogDefective({
                    viewModel.handleKbtRefundStatus(
                        refundData?.userUID ?: "",
                        refundData?.problems?.first()?.refundId ?: "",
                        ClientStatus.Reject()
                    )
                }, "")
            } else {
                showReject5secDialogNoDefective({ status ->
                    viewModel.handleKbtRefundStatus(
                        refundData?.userUID ?: "",
                        refundData?.problems?.first()?.refundId ?: "",
                        status
                    )
                }, "")
            }
        }

        callBtn.setDelayClickListener {
            callClientDialog()
        }
    }

    private fun fillUi() = with(ui) {
        toolbarLayout.back.setDelayClickListener {
            popBackStack()
        }

        // Without data, orderId.toString() puts "null" into the title.
        toolbarLayout.toolbarTitle.text = context?.getString(R.string.kbt_refund_label_defect, refundData?.orderId.toString())
        toolbarLayout.supportApp.show()
        toolbarLayout.supportApp.setDelayClickListener {
            openChat()
        }

        // Exactly one group is visible: the defect layout, or the check and refund layouts.
        checkInfoLayout.root.isVisible = !isDefective
        refundInfoLayout.root.isVisible = !isDefective
        defectLayout.root.isVisible = isDefective

        refundClientAddress.text = refundData?.address

        imgPoint.isVisible = !refundData?.address.isNullOrEmpty()

        // A null or blank name falls back to the generic client label.
        fioCaption.text = if (!refundData?.name.isNullOrBlank()) {
            refundData?.name
        } else {
            getString(R.string.client)
        }

        // Scales the image to fit, then rounds its corners with radius 32.
        val options = RequestOptions().transforms(FitCenter(), RoundedCorners(32))
        Glide.with(requireContext()).load(refundData?.problems?.first()?.goods?.urlPhoto)
            .apply(options)
            .into(mainPhoto)

        recyclerRefund.adapter = adapter
        recyclerRefund.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Fills a horizontal list with the first problem's photo URLs.
        adapter.setData(refundData?.problems?.first()?.urlPhotos)
        refundDescription.text = refundData?.problems?.first()?.description
        itemTitle.text = refundData?.problems?.first()?.goods?.name
    }

    private fun callClientDialog() {
        // The tag lookup stops repeated taps from stacking a second dialog.
        if (childFragmentManager.findFragmentByTag(CallClientDialog.TAG) == null) {
            val newCallDialog = CallClientDialog.defaultInstance(
                refundData?.phone.toString(),
                refundData?.userUID ?: "",
                refundData?.orderId ?: 0L,
                refundData?.address ?: "",
                false
            )
            // The dialog can't be dismissed by tapping outside or pressing back. Only onSuccess or
            // onCall closes it.
            newCallDialog.isCancelable = false
            newCallDialog.onSuccess = {
                newCallDialog.dismiss()
            }
            newCallDialog.onCall = {
                newCallDialog.dismiss()
                val intentCall =
                    Intent(
                        Intent.ACTION_CALL,
                        Uri.parse("tel:" + refundData?.phone.toString())
                    )
                if (newCallDialog.hasPermission(Manifest.permission.CALL_PHONE))
                    newCallDialog.startActivity(intentCall)
                else
                    requestPermission.launch(Manifest.permission.CALL_PHONE)
            }
            newCallDialog.show(childFragmentManager, CallClientDialog.TAG)
        }
    }

    private fun onBackPressedCallback() {
        // After popping the screen, the callback removes itself so a later back press goes to
        // other handlers. It is tied to viewLifecycleOwner, so it is also removed when the view is
        // destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack()
                this.remove()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    override fun onDestroyView() {
        // The adapter is a lazy field that outlives the view. Detaching it here keeps the
        // destroyed RecyclerView from staying referenced through it.
        ui.recyclerRefund.adapter = null
        super.onDestroyView()
    }
}
