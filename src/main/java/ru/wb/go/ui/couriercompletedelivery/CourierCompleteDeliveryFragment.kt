/*
 * Shows the summary of a finished delivery from a view model built with the key in the navigation
 * arguments. The state flow is collected only while the view is started, and each amount row is
 * hidden when its text is empty. The toolbar back arrow is hidden, and the complete button and
 * system back both lead to the loader screen. The offline mode flag recolors the support chat
 * icon.
 */
package ru.wb.go.ui.couriercompletedelivery

import android.os.Bundle
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.base.mvvm.BaseStatefulFragment
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.databinding.CourierCompleteDeliveryFragmentBinding

/**
 * Summary of a finished delivery: boxes delivered and returned, what they earned, the bonus and
 * the total. The task is already closed, so the only way on is back to the loader.
 */
class CourierCompleteDeliveryFragment :
    BaseStatefulFragment<CourierCompleteDeliveryViewModel, CourierCompleteDeliveryFragmentBinding>(
        CourierCompleteDeliveryFragmentBinding::inflate
    ) {

    override val viewModel: CourierCompleteDeliveryViewModel by viewModel {
        // The key from the navigation arguments reaches the view model through Koin parameters.
        parametersOf(CourierCompleteDeliveryFragmentArgs.fromBundle(requireArguments()).courierCompleteDeliveryKey)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        (activity as NavToolbarListener).hideToolbar()
        with(requireBinding()) {
            // The back arrow is hidden because leaving is possible only through toLoader.
            toolbarLayout.back.hide()
            toolbarLayout.supportApp.show()
            toolbarLayout.supportApp.setDelayClickListener { openChat() }
            completeDeliveryButton.setDelayClickListener { toLoader() }
        }
        // Tied to the view lifecycle, this callback replaces the default back-stack pop with
        // navigation to the loader.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = toLoader()
        })
    }

    override fun onObserveData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle stops collecting when the view falls below STARTED and resumes
            // with the latest state.
            viewModel.stateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { state ->
                with(requireBinding()) {
                    toolbarLayout.toolbarTitle.text = state.orderId
                    boxesDelivered.text = state.deliveredBoxAmount
                    // Amounts hidden for drivers, and empty returns and bonus, come as empty text.
                    showRow(deliveryCostTitle, deliveryCost, state.deliveryCost)
                    showRow(boxesReturnedTitle, boxesReturned, state.returnDeliveredCount)
                    showRow(returnCostTitle, returnCost, state.returnAmount)
                    showRow(bonusCostTitle, bonusCost, state.bonusAmount)
                    // The total row uses orderCost as its title view.
                    showRow(orderCost, orderCostAmount, state.totalAmount)
                }
            }
        }
        viewModel.offlineMode.observe(viewLifecycleOwner) {
            requireBinding().toolbarLayout.supportApp.setChatIconColor(it)
        }
    }

    /**
     * Both views of a row hide when the text is null or empty; for example, a bonusAmount of ""
     * hides the bonus row.
     */
    private fun showRow(title: TextView, value: TextView, text: String?) {
        value.text = text
        title.isVisible = !text.isNullOrEmpty()
        value.isVisible = !text.isNullOrEmpty()
    }

    private fun toLoader() {
        navigateSafe(CourierCompleteDeliveryFragmentDirections.actionCourierCompleteDeliveryFragmentToCourierLoaderFragment())
    }
}
