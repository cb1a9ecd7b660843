/*
 * Shows a summary screen once a delivery is completed. The view model is built from a parcelable
 * taken from the fragment arguments and exposes an info state and an offline flag, which the
 * fragment observes once its view exists. The state's strings fill the text fields, and any group
 * of rows whose value is blank is hidden. The toolbar keeps only a support chat button, and the
 * confirm button moves on to the loader screen.
 */
package ru.wb.go.ui.kbt.finish

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.wb.go.core.ui.base.mvvm.BaseStatefulFragment
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.databinding.GoodsFinishFragmentBinding

class GoodsFinishSellFragment : BaseStatefulFragment<GoodsFinishSellViewModel, GoodsFinishFragmentBinding>(GoodsFinishFragmentBinding::inflate) {

    /**
     * The key must match the one the caller put into the arguments. requireArguments throws if the
     * fragment was created without an arguments bundle.
     */
    override val viewModel: GoodsFinishSellViewModel by viewModel { parametersOf(requireArguments().getParcelable<Parcelable>("CompleteKbtDeliveryParameters")) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        initObserver()
        initListeners()
    }

    private fun setupToolbar() {
        with(requireBinding().toolbarLayout) {
            // The toolbar's back arrow is hidden, so the toolbar offers no way back and only the
            // chat button stays active.
            back.hide()
            toolbarDivider.hide()
            supportApp.show()
            supportApp.setDelayClickListener {
                openChat()
            }
        }
    }

    private fun initObserver() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed but
        // the fragment is kept.
        viewModel.infoState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is KbtFinishState.Init -> requireBinding().apply {
                    toolbarLayout.toolbarTitle.text = state.orderId
                    boxesDelivered.text = state.boxes
                    boxesReturned.text = state.ret
                    rejectCount.text = state.reject
                    bonusCost.text = state.bonus
                    orderCostAmount.text = state.total
                    returnCost.text = state.retAmount
                    deliveryCost.text = state.deliveryAmount

                    // A blank string marks a missing value. Its title, amount and divider line are
                    // hidden together so no empty row is left.
                    if (state.deliveryAmount.isBlank()) {
                        deliveryCost.hide()
                        secondLineDivider.hide()
                        deliveryCostTitle.hide()
                    }

                    if (state.total.isBlank()) {
                        orderCost.hide()
                        orderCostAmount.hide()
                        thirdLineDivider.hide()
                    }

                    // A blank return value hides both the returned boxes row and the return cost
                    // row.
                    if (state.ret.isBlank()) {
                        boxesReturnedTitle.hide()
                        boxesReturned.hide()
                        returnCostTitle.hide()
                        returnCost.hide()
                    }

                    if (state.reject.isBlank()) {
                        rejectTitle.hide()
                        rejectCount.hide()
                    }

                    if (state.bonus.isBlank()) {
                        bonusCostTitle.hide()
                        bonusCost.hide()
                    }
                }
            }
        }
        // The offline flag changes only the chat icon's colour. The chat button stays clickable
        // either way.
        viewModel.offlineMode.observe(viewLifecycleOwner) { offline ->
            requireBinding().toolbarLayout.supportApp.setChatIconColor(offline)
        }
    }

    private fun initListeners() {
        requireBinding().completeDeliveryButton.setDelayClickListener {
            // The action comes from the navigation graph's generated directions and takes no
            // arguments.
            findNavController().navigate(GoodsFinishSellFragmentDirections.actionCourierCompleteDeliveryFragmentToCourierLoaderFragment())
        }
    }
}
