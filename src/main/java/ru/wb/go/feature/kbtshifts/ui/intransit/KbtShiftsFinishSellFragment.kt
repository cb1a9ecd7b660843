/*
 * Shows an end-of-sell summary for one order and sends the user on from it. Every rendered value
 * comes from the view model's LiveData: loader and error events open and close dialogs, a
 * navigation event moves to the in-transit screen, and the info state fills the summary rows. The
 * complete button does not use that event path. It swaps the whole navigation graph for another
 * module's load graph.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController
import androidx.navigation.NavOptions

import com.example.kbtshifts.R
import com.example.kbtshifts.databinding.KbtShiftsFinishFragmentBinding

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.wb.go.core.ui.openChat
import ru.wb.go.core.ui.base.BaseError
import ru.wb.go.core.ui.base.mvvm.BaseStatefulFragment
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.feature.kbtshifts.navigation.KBTShiftsDestination
import ru.wb.go.feature.kbtshifts.navigation.KBTShiftsNavCommandProvider

class KbtShiftsFinishSellFragment :
    BaseStatefulFragment<KbtShiftsFinishSellViewModel,KbtShiftsFinishFragmentBinding>(
    KbtShiftsFinishFragmentBinding::inflate
) {
    /**
     * Supplies the load graph and its start destination from another module, resolved through
     * Koin; only the complete button uses it.
     */
    private val otherModuleNavigation: KBTShiftsNavCommandProvider by inject()
    override val viewModel: KbtShiftsFinishSellViewModel by viewModel()



    /**
     * Each helper calls requireBinding, so all three must run after super.onViewCreated has
     * inflated the binding; observers are tied to viewLifecycleOwner and are re-registered on
     * every view recreation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        initObserver()
        initListeners()
    }

    /**
     * With back hidden, the toolbar only offers the support chat icon, which opens the chat
     * through a delayed click listener.
     */
    private fun setupToolbar() {
        requireBinding().toolbarLayout.apply {
            back.hide()
            toolbarDivider.hide()
            supportApp.show()
            supportApp.setDelayClickListener {
                openChat()
            }
        }
    }

    private fun initObserver() {
        // Wait shows the progress dialog and Complete closes it, so each Wait needs a matching
        // Complete or the dialog stays up.
        viewModel.waitLoader.observe(viewLifecycleOwner) { loader: WaitLoader ->
            when (loader) {
                WaitLoader.Wait -> showProgressDialog()
                WaitLoader.Complete -> closeProgressDialog()
            }
        }
        viewModel.baseError.observe(viewLifecycleOwner) { error: BaseError ->
            showErrorDialog(error)
        }
        // ToIntransit is the only event handled; it navigates by the generated action, not by the
        // other module's graph.
        viewModel.navigationEvent.observe(viewLifecycleOwner) { action: KSCompleteNavy ->
            when (action) {
                KSCompleteNavy.ToIntransit -> findNavController().navigate(
                    KbtShiftsFinishSellFragmentDirections.actionKbtShiftsFinishSellFragmentToKbtShiftsIntransitFragment()
                )
            }
        }

        // Fills the summary rows from one state object; values are shown as ready-made strings.
        viewModel.infoState.observe(viewLifecycleOwner){
            requireBinding().apply {
                toolbarLayout.toolbarTitle.text = it.orderId
                boxesDelivered.text = it.boxes
                boxesReturned.text = it.ret
                rejectCount.text = it.reject
                bonusCost.text = it.bonus
                orderCostAmount.text = it.total
                returnCost.text = it.retAmount
                deliveryCost.text = it.deliveryAmount
                // A blank string hides its row. Nothing here shows a row again, so a row hidden
                // for one emission stays hidden for later emissions in the same view.
                if (it.deliveryAmount.isBlank()) {
                    deliveryCost.hide()
                    secondLineDivider.hide()
                    deliveryCostTitle.hide()
                }
                if (it.total.isBlank()) {
                    orderCost.hide()
                    orderCostAmount.hide()
                    thirdLineDivider.hide()
                }
                // A blank ret hides both the returned-boxes and the return-cost rows, even when
                // retAmount holds text.
                if (it.ret.isBlank()) {
                    boxesReturnedTitle.hide()
                    boxesReturned.hide()
                    returnCostTitle.hide()
                    returnCost.hide()
                }
                if (it.reject.isBlank()) {
                    rejectTitle.hide()
                    rejectCount.hide()
                }
                if (it.bonus.isBlank()) {
                    bonusCostTitle.hide()
                    bonusCost.hide()
                }
            }
        }
        // The offline flag only recolours the chat icon.
        viewModel.offlineMode.observe(viewLifecycleOwner) {
            requireBinding().toolbarLayout.supportApp.setChatIconColor(it)
        }
    }

    private fun initListeners() {
        requireBinding().completeDeliveryButton.apply {
            setDelayClickListener {
                // Switch to the load graph and drop this screen from the back stack
                findNavController().apply {
                    // The graph is replaced first so that the destination id returned next
                    // resolves in the new graph rather than this one.
                    val graph = otherModuleNavigation.invoke(KBTShiftsDestination.GetLoadGraph)
                    setGraph(graph)
                    // Passing inclusive=true pops this fragment's own entry as well as everything
                    // above it.
                    val navOptions =
                        NavOptions.Builder().setPopUpTo(R.id.kbtShiftsFinishSellFragment, true)
                            .build()
                    navigate(
                        otherModuleNavigation.invoke(KBTShiftsDestination.GetLoadNavigation),
                        null,
                        navOptions
                    )
                }
            }
        }
    }
}
