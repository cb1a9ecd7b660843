/*
 * Shows the summary before a courier starts delivery and passes the start action to
 * CourierStartDeliveryViewModel. Koin builds that view model from the Parcelable stored in the
 * fragment arguments. onViewCreated blocks back presses, sets up the toolbar, subscribes to the
 * view model and wires the start button, in that order. The view model's infoState drives both the
 * screen content (Order) and where the fragment navigates next. offlineMode only recolours the
 * chat icon.
 */
package ru.wb.go.ui.courierstartdelivery

import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.wb.go.R
import ru.wb.go.core.ui.base.mvvm.BaseStatefulFragment
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.setOneTimeClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.databinding.CourierStartDeliveryFragmentBinding

class CourierStartDeliveryFragment :
    BaseStatefulFragment<CourierStartDeliveryViewModel, CourierStartDeliveryFragmentBinding>(
        inflate = CourierStartDeliveryFragmentBinding::inflate
    ) {

    /**
     * requireArguments throws if the fragment has no arguments. The Parcelable under this key,
     * which may be null, is the view model's only parameter.
     */
    override val viewModel: CourierStartDeliveryViewModel by viewModel {
        parametersOf(
            requireArguments().getParcelable<Parcelable>(
                "COURIER_START_DELIVERY"
            )
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An enabled callback with an empty body swallows system back presses. Because it is tied
        // to viewLifecycleOwner, it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                //Do nothing
            }
        })
        setupToolbar()
        initObserver()
        initListeners()
    }


    private fun setupToolbar() {
        val binding = requireBinding()
        // The back arrow is hidden to match the blocked back press, so support chat is the only
        // toolbar action.
        binding.toolbarLayout.back.hide()
        binding.toolbarLayout.toolbarDivider.hide()
        binding.toolbarLayout.supportApp.show()
        binding.toolbarLayout.supportApp.setDelayClickListener {
            openChat()
        }
    }

    private fun initObserver() {
        // Observed with viewLifecycleOwner, so updates stop once the view's lifecycle is
        // destroyed.
        viewModel.infoState.observe(viewLifecycleOwner) {
            when (it) {
                is CourierStartDeliveryState.Order -> {
                    val binding = requireBinding()
                    binding.toolbarLayout.toolbarTitle.text = it.orderId
                    // An empty amount hides the whole cost block: costHelp, the third divider, the
                    // cost title and the value.
                    if (it.amount.isNotEmpty()) {
                        binding.orderCostAmount.text = it.amount
                    } else {
                        binding.costHelp.hide()
                        binding.thirdLineDivider.hide()
                        binding.orderCost.hide()
                        binding.orderCostAmount.hide()
                    }
                    // A non-empty countAddress selects the address variant. For example, with
                    // amount "1500", countAddress "3" and retBoxes empty, the cost value shows,
                    // costHelp is hidden anyway, and the returned-box row is hidden.
                    if (it.countAddress.isNotEmpty()) {
                        binding.clientsLoaded.text = it.countAddress
                        binding.costHelp.hide()
                        binding.forthLineDivider.hide()
                        binding.boxesLoadedTitle.text = getString(R.string.delivery)
                        if (it.retBoxes.isEmpty()) {
                            binding.boxesReturnedTitle.hide()
                            binding.boxesReturned.hide()
                        } else {
                            binding.boxesReturned.text = it.retBoxes
                        }
                        // The cost title is rewritten with deliveryType only in this branch. If
                        // amount was empty, this view is already hidden.
                        binding.orderCost.text = getString(
                            R.string.start_delivery_kbt_order_cost, it.deliveryType
                        )
                    } else {
                        // Without addresses, the client and returned-box rows and the first
                        // divider are hidden, and the default loaded-boxes title stays.
                        binding.firstLineDivider.hide()
                        binding.clientsLoadedTitle.hide()
                        binding.clientsLoaded.hide()
                        binding.boxesReturnedTitle.hide()
                        binding.boxesReturned.hide()
                    }

                    // Set in both branches.
                    binding.boxesLoaded.text = it.countBox
                }

                // NavigateBox and NavigateToPostScan both open the same in-transit screen, while
                // NavigateGoodsIntransit opens the KBT delivery graph instead.
                CourierStartDeliveryState.NavigateBox -> {
                    findNavController().navigate(
                        CourierStartDeliveryFragmentDirections.actionCourierStartDeliveryFragmentToCourierIntransitFragment()
                    )
                }

                CourierStartDeliveryState.NavigateGoodsIntransit -> findNavController().navigate(
                    CourierStartDeliveryFragmentDirections.actionCourierStartDeliveryFragmentToKbtDeliveryGraph()
                )

                CourierStartDeliveryState.NavigateToPostScan -> findNavController().navigate(
                    CourierStartDeliveryFragmentDirections.actionCourierStartDeliveryFragmentToCourierIntransitFragment()
                )
            }
        }

        // Offline mode only changes the chat icon colour. Its click listener stays in place.
        viewModel.offlineMode.observe(viewLifecycleOwner) { offline ->
            requireBinding().toolbarLayout.supportApp.setChatIconColor(offline)
        }
    }

    private fun initListeners() {
        // The button only notifies the view model. Any navigation that follows arrives through
        // infoState.
        requireBinding().startDeliveryButton.setOneTimeClickListener {
            viewModel.onCompleteDeliveryClick()
        }
    }
}
