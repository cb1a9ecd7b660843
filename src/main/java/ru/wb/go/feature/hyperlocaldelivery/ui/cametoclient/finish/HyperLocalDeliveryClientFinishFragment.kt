/*
 * Shows the screen that ends a hyperlocal delivery to a client. It puts the view model's order
 * title and the two count texts on screen, opens a chat from the toolbar menu, and goes to the
 * home screen when the finish button is pressed. The view model comes from Koin. onViewCreated
 * runs the base setup first, then hides the drawer's menu button and wires the toolbar and button
 * listeners. onObserveData restarts collection each time the view lifecycle reaches STARTED and
 * stops it below that.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.cametoclient.finish

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.mvvm.BaseStatefulFragment
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.feature.hyperlocaldelivery.R
import ru.wb.go.feature.hyperlocaldelivery.databinding.HyperLocalDeliveryClientFinishFragmentBinding

class HyperLocalDeliveryClientFinishFragment :
    BaseStatefulFragment<HyperLocalDeliveryClientFinishViewModel, HyperLocalDeliveryClientFinishFragmentBinding>(
        HyperLocalDeliveryClientFinishFragmentBinding::inflate
    ) {

    override val viewModel by viewModel<HyperLocalDeliveryClientFinishViewModel>()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        (activity as NavDrawerListener).hideMenuButton()
        setupToolbar()
        initListeners()
    }

    private fun setupToolbar() = with(requireBinding()) {
        toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                // Returning true marks the click as handled; any other item returns false so
                // default handling still applies.
                R.id.chat -> {
                    openChat()
                    true
                }

                else -> false
            }
        }
    }

    override fun onObserveData() {
        with(requireBinding()) {
            // The view lifecycle scope cancels this collector when the view is destroyed, so it
            // never writes to a binding that is gone.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.stateFlow
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                    .collect {
                        toolbar.title = it.orderId
                        goodsDelivered.text =
                            getString(R.string.hyper_local_delivery_client_finish_count_title, 1)
                        goodsDeliveryCost.text =
                            getString(R.string.hyper_local_delivery_client_finish_count_subtitle, 3)
                    }
            }
        }
    }

    private fun initListeners() = with(requireBinding()) {
        clientFinishDeliveryButton.setDelayClickListener {
            // Before going home, the back stack is popped up to and including the client status
            // screen.
            val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.hyperLocalDeliveryClientStatusFragment, inclusive = true)
                .build()
            navigateSafe(
                actionID = R.id.hyperLocalDeliveryHomeFragment,
                options = navOptions
            )
        }
    }
}
