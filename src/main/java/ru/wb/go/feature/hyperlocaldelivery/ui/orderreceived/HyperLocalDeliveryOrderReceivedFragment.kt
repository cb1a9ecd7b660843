/*
 * Shows the screen for an order that has been received: an order header, a list of trip-info items
 * and buttons that open the schedule sheet or start taking goods. The view model drives it through
 * two flows. stateFlow, collected only while the view is at least STARTED, shows or hides the
 * progress dialog and passes trip items to the adapter. navigateFlow sends actions, and a
 * take-goods action moves to the take-goods screen and removes this one from the back stack.
 * Tapping the order number copies it to the clipboard.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.orderreceived

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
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
import ru.wb.go.core.utils.extensions.makeSnackbar
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.showOnce
import ru.wb.go.core.utils.permissions.lock_location_permission.LockLocationRequestUseCase
import ru.wb.go.feature.hyperlocaldelivery.R
import ru.wb.go.feature.hyperlocaldelivery.databinding.HyperLocalDeliveryOrderReceivedFragmentBinding
import ru.wb.go.feature.hyperlocaldelivery.domain.model.HyperLocalDeliveryTakeGoods
import ru.wb.go.feature.hyperlocaldelivery.ui.adapter.HyperLocalOrderTripInfoAdapter
import ru.wb.go.feature.hyperlocaldelivery.ui.dialogs.HyperLocalDeliveryOrderReceivedCommentDialog
import ru.wb.go.feature.hyperlocaldelivery.ui.dialogs.HyperLocalDeliveryScheduleBottomSheetDialog
import ru.wb.go.feature.hyperlocaldelivery.ui.orderreceived.model.HyperLocalOrderReceivedUIState
import ru.wb.go.feature.hyperlocaldelivery.ui.orderreceived.model.HyperLocalOrderTripInfoItem

internal class HyperLocalDeliveryOrderReceivedFragment :
    BaseStatefulFragment<HyperLocalDeliveryOrderReceivedViewModel, HyperLocalDeliveryOrderReceivedFragmentBinding>(
        HyperLocalDeliveryOrderReceivedFragmentBinding::inflate
    ) {


    private val location by inject<LockLocationRequestUseCase>()

    override val viewModel: HyperLocalDeliveryOrderReceivedViewModel by viewModel()
    override val showErrors: Boolean = true

    /**
     * Created once for each fragment instance, so it outlives view recreation. The second lambda
     * opens a comment dialog for the tapped item, using a fixed tag in the child fragment manager.
     */
    private val tripInfoAdapter by lazy {
        HyperLocalOrderTripInfoAdapter(
            { }
        ) { commentItem ->
            HyperLocalDeliveryOrderReceivedCommentDialog.newInstance(
                commentItem
            ).showOnce(childFragmentManager, HyperLocalDeliveryOrderReceivedCommentDialog.TAG)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as NavDrawerListener).showMenuButton()
        requestLocationPermission()

        // Collection is bound to viewLifecycleOwner, so it is cancelled together with the view and
        // starts again when the view is recreated.
        observeNavigationActions()
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        requireBinding().tripInfoRecycler.adapter = tripInfoAdapter
        requireBinding().tripInfoRecycler.layoutManager =
            LinearLayoutManager(
                requireContext()
            )

        mockOrder()


        requireBinding().hyperLocalDeliveryScheduleBtn.setDelayClickListener {
            HyperLocalDeliveryScheduleBottomSheetDialog.newInstance()
                .showOnce(childFragmentManager, HyperLocalDeliveryScheduleBottomSheetDialog.TAG)
        }

        requireBinding().takeGoodsButton.setDelayClickListener {
            viewModel.takeGoods()
        }

        requireBinding().currentOrderId.setDelayClickListener {
            copyToClipboard(requireBinding().currentOrderId.text.toString())
        }
    }

    private fun mockOrder() {
        requireBinding().currentOrderId.text = "323 234"
        requireBinding().deliveryTotalCount.text = "0 / 3"
        requireBinding().progressLimit.max = 10
        requireBinding().progressLimit.progress = 5
    }

    override fun onObserveData() {
        val stateFlow = viewModel.stateFlow
        // Keeps one owner in a local value, so the scope and the lifecycle used below both refer
        // to the same view lifecycle.
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection pauses when the view drops below STARTED and resumes when it returns to
            // STARTED. Only loading, complete and trip-info states change the UI. Any other state
            // is ignored.
            stateFlow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { state ->
                when (state) {
                    is HyperLocalOrderReceivedUIState.LoadingState -> showProgressDialog()
                    is HyperLocalOrderReceivedUIState.CompleteState -> closeProgressDialog()
                    is HyperLocalOrderReceivedUIState.LoadTripInfoState -> observeCountryList(state.hyperLocalOrderTripInfoItem)
                    else -> Unit
                }
            }
        }
    }

    private fun observeNavigationActions() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.navigateFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { action ->
                    val navOptions =
                        NavOptions.Builder().setPopUpTo(
                            R.id.hyperLocalOrderReceivedFragment,
                            true,
                            false
                        )
                            .build()
                    when (action) {
                        is HyperLocalDeliveryTakeGoods -> navigateSafe(
                            R.id.hyperLocalDeliveryTakeGoodsFragment,
                            options = navOptions
                        )
                        else -> Unit
                    }
                }
        }
    }

    /**
     * Passes the list to the adapter, which updates the rows shown in the recycler.
     */
    private fun observeCountryList(state: List<HyperLocalOrderTripInfoItem>) {
        tripInfoAdapter.submitList(state)
    }

    override fun onDestroyView() {
        // The adapter lives longer than the view. Detaching it keeps the adapter from holding a
        // reference to the destroyed RecyclerView.
        requireBinding().tripInfoRecycler.adapter = null
        super.onDestroyView()
    }

    private fun requestLocationPermission() {
        // Called on every onViewCreated, so the request runs again each time the view is
        // recreated.
        location.invoke(requireActivity())
    }

    /**
     * Копирует заданный текст в буфер обмена
     * @param text Текст для копирования
     */
    private fun copyToClipboard(text: String) {
        val clipboard =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The "orderId" label only describes the clip. The pasted content is the text alone.
        val clip = ClipData.newPlainText("orderId", text)
        clipboard.setPrimaryClip(clip)
        // Android 13 and later show their own confirmation after a copy, so the snackbar is shown
        // only on API 32 (S_V2) and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2)
            view?.makeSnackbar(getString(R.string.hyper_local_delivery_copy_order_number_info))
                ?.show()
    }
}
