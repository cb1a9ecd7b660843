/*
 * Shows a title taken from the view model's state. Both the button and the system back send the
 * user to the balance screen through one navigation action. The amount reaches the view model as a
 * navigation argument.
 */
package ru.wb.go.core.ui.courierbilllingcomplete

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.databinding.CourierBillingCompleteFragmentBinding

/**
 * Withdrawal accepted; the only way on is back to the balance.
 */
class CourierBillingCompleteFragment :
    BaseServiceFragment<CourierBillingCompleteViewModel, CourierBillingCompleteFragmentBinding>(
        CourierBillingCompleteFragmentBinding::inflate
    ) {

    /**
     * The navigation argument is passed unchanged to the view model through Koin.
     */
    private val args: CourierBillingCompleteFragmentArgs by navArgs()

    override val viewModel: CourierBillingCompleteViewModel by viewModel {
        parametersOf(args.courierBillingCompleteKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as NavToolbarListener).hideToolbar()
        (activity as NavDrawerListener).lockNavDrawer()

        // The state is read once here and is not observed. The only branch sets the title from it.
        when (val state = viewModel.state) {
            is CourierBillingCompleteState.InfoDelivery -> ui.title.text = state.title
        }
        ui.completeDeliveryButton.setOnClickListener { goToBalance() }
        // The callback is bound to the view lifecycle. While it is registered, system back runs
        // goToBalance instead of popping to the previous screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { goToBalance() }
    }

    private fun goToBalance() {
        findNavController().navigate(
            CourierBillingCompleteFragmentDirections.actionCourierBillingCompleteFragmentToCourierBalanceFragment()
        )
    }
}
