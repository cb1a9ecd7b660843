/*
 * Shows the courier's return boxes for a trip as a list, with the toolbar title giving their
 * count, and lets the courier finish the return through a confirmation bottom dialog.
 * onViewCreated blocks back navigation, then sets up the views and the observers. The list adapter
 * is fed from the view model's allReturnBox stream. Confirming the dialog calls
 * viewModel.onComplete, and a NavigateToCompleteDelivery navigation state then opens the complete
 * delivery screen with the trip's amounts. Loader, error and offline-mode streams drive the
 * progress dialog, the error dialog and the chat icon colour.
 */
package ru.wb.go.ui.courierreturncheckbox

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.R
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.databinding.CourierReturnCheckBoxFragmentBinding
import ru.wb.go.ui.couriercompletedelivery.CourierCompleteDeliveryParameters
import ru.wb.go.ui.courierintransit.state.IntransitNavigationState
import ru.wb.go.ui.courierreturncheckbox.adapter.ReturnPvzBoxAdapter

/**
 * [CourierReturnCheckBoxFragment] - Фрагмент для отображения списка возвратных боксов.
 */
class CourierReturnCheckBoxFragment : BaseServiceFragment<CourierReturnCheckBoxViewModel, CourierReturnCheckBoxFragmentBinding>(
    inflate = {layoutInflater, container, attachToParent ->
        CourierReturnCheckBoxFragmentBinding.inflate(layoutInflater, container, attachToParent)
    }
) {

    // Resolved through Koin's viewModel delegate.
    override val viewModel: CourierReturnCheckBoxViewModel by viewModel()
    // Lazy, so the recycler setup and the allReturnBox observer share one adapter instance, built
    // on first access.
    private val adapter by lazy { createAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back navigation is blocked on this screen
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            // The empty body consumes the press. The callback is bound to viewLifecycleOwner, so
            // it is removed when the view is destroyed.
            override fun handleOnBackPressed() {}
        })
        initView()
        initObserver()
        initReturnDialogResult()
    }

    private fun initRecycler() {
        with(ui.recyclerView) {
            adapter = this@CourierReturnCheckBoxFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun initView() = with(ui) {
        // The back arrow is hidden to match the blocked back press, leaving the support chat as
        // the only toolbar action.
        toolbarLayout.back.hide()
        toolbarLayout.supportApp.show()
        toolbarLayout.supportApp.setDelayClickListener { openChat() }

        completeButton.setOnClickListener {
            showCompleteReturnBoxesDialog()
        }
        initRecycler()
    }

    private fun createAdapter() =
        ReturnPvzBoxAdapter()

    private fun initObserver() = with(viewModel) {
        _baseError.observe(viewLifecycleOwner) { execute ->
            showErrorDialog(execute)
        }
        // Each emitted list replaces both the title and the adapter content. For example, a list
        // of 3 boxes formats the plural string with 3.
        allReturnBox.observe {
            val tripQuantityMessage = getString(R.string.courier_order_refund_boxes_size, it.size)
            ui.toolbarLayout.toolbarTitle.text = tripQuantityMessage
            adapter.submitList(it)
        }
        waitLoader.observe(viewLifecycleOwner) {
            // Only Wait and Complete change the progress dialog; any other loader state is
            // ignored.
            when (it) {
                WaitLoader.Wait -> {
                    showProgressDialog()
                }

                WaitLoader.Complete -> {
                    closeProgressDialog()
                }

                else -> {}
            }
        }
        // Only NavigateToCompleteDelivery is handled. Its fields are passed one-to-one into
        // CourierCompleteDeliveryParameters, except that boxCount becomes unloadedBoxAmount.
        navigationState.observe(viewLifecycleOwner) { navigation ->
            when (navigation) {
                is IntransitNavigationState.NavigateToCompleteDelivery -> {
                    findNavController().navigate(
                        CourierReturnCheckBoxFragmentDirections.actionCourierReturnCheckBoxToCourierCompleteDeliveryFragment(
                            CourierCompleteDeliveryParameters(
                                unloadedBoxAmount = navigation.boxCount,
                                deliveryCost = navigation.deliveryCost,
                                totalAmount = navigation.totalAmount,
                                returnAmount = navigation.returnAmount,
                                returnCount = navigation.returnCount,
                                taskID = navigation.taskID,
                                bonusAmount = navigation.bonusAmount
                            )
                        )
                    )
                }

                else -> {}
            }
        }

        // The chat icon colour follows the offline flag on each emission.
        getOfflineMode().observe(viewLifecycleOwner) { isOffline ->
            ui.toolbarLayout.supportApp.setChatIconColor(isOffline)
        }
    }

    private fun initReturnDialogResult() {

    }

    private fun showCompleteReturnBoxesDialog() = with(childFragmentManager) {
        // Returns without showing anything if a dialog under the same tag already exists, so a
        // repeated tap cannot stack two dialogs.
        if (findFragmentByTag(BaseDefaultDialogBottom.TAG) != null) return@with
        val title = getString(R.string.courier_order_refund_dialog_title)
        val lowButton = getString(R.string.dialog_button_cancel)
        val upperButton = getString(R.string.courier_orders_details_dialog_positive_button)

        val dialog = BaseDefaultDialogBottom.defaultInstance(
            icon = R.drawable.ic_definitely_returned_boxes,
            title = title,
            confirmButton = upperButton,
            rejectButton = lowButton,
            content = ""
        )
        dialog.apply {
            // Not cancelable, so the dialog can be closed only with its two buttons.
            isCancelable = false
            onRejectButtonListener = { dismiss() }
            // onComplete is called before dismiss; the screen change comes later, through
            // navigationState.
            onConfirmButtonListener = {
                viewModel.onComplete()
                dismiss()
            }
            // Shown in the child fragment manager under the same tag that the guard above looks
            // up.
            show(this@CourierReturnCheckBoxFragment.childFragmentManager, BaseDefaultDialogBottom.TAG)
        }
    }
}
