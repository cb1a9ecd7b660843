/*
 * Shows an order's toolbar title, client address and a countdown, and lets the user pick one of
 * two mutually exclusive client-status options. Data flows one way: the view model's stateFlow
 * fills the title and address, and its orderTimer fills the timer text and progress bar. Clicks
 * only restyle views locally or open the chat or the code bottom sheet. The status choice is kept
 * in the radio buttons and backgrounds alone and is not passed to the view model here.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.cametoclient.status

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.mvvm.BaseStatefulFragment
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.extensions.getDrawableCompat
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.showOnce
import ru.wb.go.feature.hyperlocaldelivery.R
import ru.wb.go.feature.hyperlocaldelivery.databinding.HyperLocalDeliveryClientStatusFragmentBinding
import ru.wb.go.feature.hyperlocaldelivery.ui.dialogs.HyperLocalDeliveryClientCodeBottomSheetDialog

class HyperLocalDeliveryClientStatusFragment :
    BaseStatefulFragment<HyperLocalDeliveryClientStatusViewModel, HyperLocalDeliveryClientStatusFragmentBinding>(
        HyperLocalDeliveryClientStatusFragmentBinding::inflate,
    ) {

    companion object {
        fun newInstance() = HyperLocalDeliveryClientStatusFragment()
    }

    override val viewModel: HyperLocalDeliveryClientStatusViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as NavDrawerListener).hideMenuButton()

        setupToolbar()
        initListeners()
    }

    private fun setupToolbar() = with(requireBinding()) {
        // Returning true marks the chat item as handled. Any other item returns false so the click
        // is not consumed.
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.chat -> {
                    openChat()
                    return@setOnMenuItemClickListener true
                }
            }
            return@setOnMenuItemClickListener false
        }
    }

    private fun initListeners() = with(requireBinding()) {
        clientStatusCodeBtn.setDelayClickListener {
            // The sheet is attached to childFragmentManager under its TAG, so it belongs to this
            // fragment rather than the activity.
            HyperLocalDeliveryClientCodeBottomSheetDialog.newInstance()
                .showOnce(childFragmentManager, HyperLocalDeliveryClientCodeBottomSheetDialog.TAG)
        }
        clientStatusSupportInfo.setDelayClickListener {
            openChat()
        }
        // The two groups pass opposite flags, so after any tap exactly one option is checked.
        // Tapping the already selected group just reapplies the same look.
        clientStatusSellGroup.setDelayClickListener {
            setClientStatusChecked(wasSellChecked = true, wasSellCancelChecked = false)
        }
        clientStatusSellCancelGroup.setDelayClickListener {
            setClientStatusChecked(wasSellChecked = false, wasSellCancelChecked = true)
        }
    }

    override fun onObserveData() = with(requireBinding()) {
        val stateFlow = viewModel.stateFlow
        val lifecycleOwner = viewLifecycleOwner
        // Collect state only while the view lifecycle is at least STARTED
        lifecycleOwner.lifecycleScope.launch {
            stateFlow
                .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    toolbar.title = state.orderId
                    clientStatusAddress.text = state.clientAddress
                }
        }

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so it
        // never writes into a stale binding.
        viewModel.orderTimer
            .observe(viewLifecycleOwner) {
                clientStatusTimer.text = it.timeDigit
                clientStatusPb.progress = it.timeAnalog
            }
    }

    /**
     * Работа с выбором радио-кнопок статуса клиента
     */
    private fun setClientStatusChecked(wasSellChecked: Boolean, wasSellCancelChecked: Boolean) = with(requireBinding()) {
        // Every call rebuilds the background and tint of both options, so the selection lives only
        // in these views and is never read back.
        clientStatusSellGroup.background =
            getDrawableCompat(
                if (wasSellChecked) R.drawable.rounded_layout_success
                else R.drawable.rounded_layout_default_secondary,
            )
        clientStatusSellBtn.apply {
            isChecked = wasSellChecked
            buttonTintList = getRadioButtonSellColor(isChecked = wasSellChecked)
        }

        clientStatusSellCancelGroup.background =
            getDrawableCompat(
                if (wasSellCancelChecked) R.drawable.rounded_layout_warning
                else R.drawable.rounded_layout_default_secondary,
            )
        clientStatusSellCancelBtn.apply {
            isChecked = wasSellCancelChecked
            buttonTintList = getRadioButtonSellCancelColor(isChecked = wasSellCancelChecked)
        }
    }

    /**
     * A ColorStateList takes the first matching state set, so entry 0 (not checked) and entry 1
     * (checked) pick the tint. For isChecked = true both entries are basicGreen. For false, an
     * unchecked button shows basicNeutral2 and a checked one shows basicNeutral.
     */
    private fun getRadioButtonSellColor(isChecked: Boolean): ColorStateList {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked),
        )

        val colors = intArrayOf(
            ContextCompat.getColor(
                requireContext(),
                if (isChecked) R.color.basicGreen
                else R.color.basicNeutral2,
            ),
            ContextCompat.getColor(
                requireContext(),
                if (isChecked) R.color.basicGreen
                else R.color.basicNeutral,
            ),
        )

        return ColorStateList(states, colors)
    }

    /**
     * This is the same two-state scheme as the sell option, but with basicOrange as the selected
     * colour. For isChecked = false the result is identical to getRadioButtonSellColor(false).
     */
    private fun getRadioButtonSellCancelColor(isChecked: Boolean): ColorStateList {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked),
        )

        val colors = intArrayOf(
            ContextCompat.getColor(
                requireContext(),
                if (isChecked) R.color.basicOrange
                else R.color.basicNeutral2,
            ),
            ContextCompat.getColor(
                requireContext(),
                if (isChecked) R.color.basicOrange
                else R.color.basicNeutral,
            ),
        )

        return ColorStateList(states, colors)
    }
}
