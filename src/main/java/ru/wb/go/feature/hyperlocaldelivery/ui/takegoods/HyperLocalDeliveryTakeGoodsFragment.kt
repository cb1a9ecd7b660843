/*
 * Shows the take-goods screen: it renders the view model's state into the toolbar title, the code
 * and the address views, sends scan button presses to the view model, and turns navigation actions
 * from the view model into a move to the scan screen. onViewCreated sets up the toolbar, the click
 * listener and the navigation collector after the base class setup. Both coroutines run in the
 * view lifecycle scope, so they end with the view.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.takegoods

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.launch
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.mvvm.BaseStatefulFragment
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.popBackStack
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.feature.hyperlocaldelivery.R
import ru.wb.go.feature.hyperlocaldelivery.databinding.HyperLocalDeliveryTakeGoodsFragmentBinding
import ru.wb.go.feature.hyperlocaldelivery.domain.model.HyperLocalDeliveryScanGoods

/**
 * Фрагмент экрана "Взять товар"
 *
 */
class HyperLocalDeliveryTakeGoodsFragment :
    BaseStatefulFragment<HyperLocalDeliveryTakeGoodsViewModel, HyperLocalDeliveryTakeGoodsFragmentBinding>(
        HyperLocalDeliveryTakeGoodsFragmentBinding::inflate,
    ) {

    override val viewModel: HyperLocalDeliveryTakeGoodsViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as NavDrawerListener).hideMenuButton()
        setupToolbar()
        initListeners()
        observeNavigationActions()
    }

    companion object {

        fun newInstance(): HyperLocalDeliveryTakeGoodsFragment = HyperLocalDeliveryTakeGoodsFragment()
    }

    override fun onObserveData() {
        with(requireBinding()) {
            val lifecycleOwner = viewLifecycleOwner
            lifecycleOwner.lifecycleScope.launch {
                // Collection runs only while the view is at least STARTED and restarts each time
                // it returns there, so the current state is drawn again after the screen comes
                // back.
                viewModel.stateFlow
                    .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                    .collect { state ->
                        toolbar.title = state.orderId
                        takeGoodsCode.text = state.code
                        takeGoodsAddressTitle.text = state.addressName
                        takeGoodsAddressSubtitle.text = state.address
                    }
            }
        }
    }

    private fun setupToolbar() {
        with(requireBinding().toolbar) {
            setNavigationOnClickListener { popBackStack() }
            // Only the chat item is consumed by returning true; any other item returns false.
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.chat -> {
                        openChat()
                        true
                    }

                    else -> false
                }
            }
        }
    }

    private fun initListeners() {
        requireBinding().scanGoodsBtn.setDelayClickListener {
            // The press only notifies the view model; any screen change comes back through
            // navigateFlow.
            viewModel.scanGoods()
        }
    }

    private fun observeNavigationActions() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Without an explicit state, flowWithLifecycle collects here while STARTED, as the
            // state collector does.
            viewModel.navigateFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { action ->
                    val navOptions = NavOptions.Builder()
                        .setPopUpTo(
                            destinationId = R.id.hyperLocalDeliveryTakeGoodsFragment,
                            inclusive = true,
                        ).build()
                    // Popping up to this fragment inclusively removes it from the back stack, so
                    // Back from the scan screen skips the take-goods screen; actions of any other
                    // type are ignored.
                    when (action) {
                        is HyperLocalDeliveryScanGoods -> {
                            navigateSafe(
                                actionID = R.id.hyperLocalDeliveryScanGoodsFragment,
                                options = navOptions,
                            )
                        }
                    }
                }
        }
    }
}
