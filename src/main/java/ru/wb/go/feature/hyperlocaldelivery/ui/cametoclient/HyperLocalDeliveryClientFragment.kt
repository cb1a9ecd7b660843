/*
 * Shows the courier's screen for arriving at the client: a trip-info list, the order number, a
 * delivery counter and progress bar, and buttons for the schedule, arrival and copying the order
 * number. onInitView wires the views and fills the order fields with fixed values. onObserveData
 * collects the view model's state while the view is at least STARTED, showing or closing a
 * progress dialog and passing trip items to the adapter. A second collector, started in
 * onViewCreated, moves to the client status screen when the view model emits that action.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.cametoclient

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.mvvm.BaseStatefulFragment
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.showOnce
import ru.wb.go.core.utils.extensions.makeSnackbar
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.permissions.lock_location_permission.LockLocationRequestUseCase
import ru.wb.go.feature.hyperlocaldelivery.R
import ru.wb.go.feature.hyperlocaldelivery.databinding.HyperLocalDeliveryClientFragmentBinding
import ru.wb.go.feature.hyperlocaldelivery.domain.model.HyperLocalDeliveryGoToClientStatus
import ru.wb.go.feature.hyperlocaldelivery.ui.adapter.HyperLocalOrderTripInfoAdapter
import ru.wb.go.feature.hyperlocaldelivery.ui.dialogs.HyperLocalDeliveryOrderReceivedCommentDialog
import ru.wb.go.feature.hyperlocaldelivery.ui.dialogs.HyperLocalDeliveryScheduleBottomSheetDialog
import ru.wb.go.feature.hyperlocaldelivery.ui.orderreceived.model.HyperLocalOrderReceivedUIState
import ru.wb.go.feature.hyperlocaldelivery.ui.orderreceived.model.HyperLocalOrderTripInfoItem

class HyperLocalDeliveryClientFragment : BaseStatefulFragment<HyperLocalDeliveryClientViewModel, HyperLocalDeliveryClientFragmentBinding>(
    HyperLocalDeliveryClientFragmentBinding::inflate
) {

    private val location: LockLocationRequestUseCase by inject()
    override val viewModel: HyperLocalDeliveryClientViewModel by viewModel()

    override val showErrors: Boolean = true
    /**
     * Created on first use and kept for the fragment's lifetime, so it outlives each view. Row
     * clicks do nothing. A comment click opens the comment dialog through showOnce under its TAG.
     */
    private val tripInfoAdapter by lazy {
        HyperLocalOrderTripInfoAdapter(
            onClick = {

            },
            onCommentClick = { comment ->
                HyperLocalDeliveryOrderReceivedCommentDialog.newInstance(comment).showOnce(
                    childFragmentManager,
                    HyperLocalDeliveryOrderReceivedCommentDialog.TAG
                )
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as NavDrawerListener).showMenuButton()
        requestLocationPermission()
        observeNavigationActions()
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        with(requireBinding()) {
            tripInfoRecycler.adapter = tripInfoAdapter
            tripInfoRecycler.layoutManager = LinearLayoutManager(requireContext())
            mockOrder()
            hyperLocalDeliveryScheduleBtn.setDelayClickListener {
                HyperLocalDeliveryScheduleBottomSheetDialog.newInstance().showOnce(
                    childFragmentManager,
                    HyperLocalDeliveryScheduleBottomSheetDialog.TAG
                )
            }
            // Only notifies the view model. Any screen change comes back later through
            // navigateFlow.
            takeGoodsButton.setDelayClickListener { viewModel.onArrivedClick() }
            // Copies the text as shown, so the fixed value is copied with its space, as "323 234".
            currentOrderId.setDelayClickListener {
                copyToClipboard(currentOrderId.text.toString())
            }
        }

    }

    /**
     * Writes fixed values: with max 10 and progress 5, the bar shows half full, and the counter
     * reads "0 / 3".
     */
    private fun mockOrder() {
        with(requireBinding()) {
            currentOrderId.text = "323 234"
            deliveryTotalCount.text = "0 / 3"
            progressLimit.max = 10
            progressLimit.progress = 5
        }
    }

    override fun onObserveData() {
        val stateFlow = viewModel.stateFlow
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and starts again when it
            // returns. Each state type maps to one UI action.
            stateFlow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { state ->
                when (state) {
                    is HyperLocalOrderReceivedUIState.LoadingState -> {
                        showProgressDialog()
                    }
                    is HyperLocalOrderReceivedUIState.CompleteState -> {
                        closeProgressDialog()
                    }
                    is HyperLocalOrderReceivedUIState.LoadTripInfoState -> {
                        observeCountryList(state.hyperLocalOrderTripInfoItem)
                    }
                }
            }
        }
    }

    private fun observeNavigationActions() {
        viewLifecycleOwner.lifecycleScope.launch {
            // With no state given, flowWithLifecycle uses STARTED, the same as the state
            // collector.
            viewModel.navigateFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { action ->
                    val options = NavOptions.Builder().setPopUpTo(
                        R.id.hyperLocalDeliveryClientFragment,
                        true
                    ).build()
                    // Only HyperLocalDeliveryGoToClientStatus is handled. Any other action is
                    // collected and ignored.
                    when (action) {
                        is HyperLocalDeliveryGoToClientStatus -> navigateSafe(
                            R.id.hyperLocalDeliveryClientStatusFragment,
                            options = options
                        )

                    }
                }
        }
    }

    private fun observeCountryList(state: List<HyperLocalOrderTripInfoItem>) {
        tripInfoAdapter.submitList(state)
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so detaching it stops it from keeping the destroyed
        // RecyclerView reachable. This must run before super, while the binding still exists.
        requireBinding().tripInfoRecycler.adapter = null
        super.onDestroyView()
    }

    /**
     * Invokes the use case with the host activity. requireActivity throws if the fragment is not
     * attached.
     */
    private fun requestLocationPermission() = location(requireActivity())

    private fun copyToClipboard(text: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = android.content.ClipData.newPlainText("orderId", text)
        clipboard.setPrimaryClip(clip)
        // Android 13 (API 33) and later show their own system notice when something is copied. The
        // snackbar therefore appears only on API 32 and below. If there is no view, nothing is
        // shown.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.S_V2) {
            view?.makeSnackbar(getString(R.string.hyper_local_delivery_copy_order_number_info))?.show()
        }
    }
}
