/*
 * Shows a horizontal week of shift days and a detail panel for the selected day, where the courier
 * picks a warehouse and plans or unplans that day. Clicks do not navigate directly: they call the
 * view model, which answers with events on navigateFlow that onObserveData turns into dialogs or
 * navigation. Each emission on stateFlow refills the day list and redraws the panel from the
 * selected day's status, warehouse status and server status. A warehouse picked on another screen
 * comes back through this back stack entry's savedStateHandle under SCHEDULE_WAREHOUSE. The four
 * dialogs share one tag, so a new one is skipped while another is found in childFragmentManager.
 */
package ru.wb.go.feature.kbtshifts.ui.schedule

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.kbtshifts.R
import com.example.kbtshifts.databinding.ScheduleFragmentBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.domain.courierwarehouses.model.WarehouseItem
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.base.mvvm.BaseStatefulFragment
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.feature.kbtshifts.navigation.KBTShiftsDestination
import ru.wb.go.feature.kbtshifts.navigation.KBTShiftsNavCommandProvider
import ru.wb.go.feature.kbtshifts.ui.model.DayAppointed
import ru.wb.go.feature.kbtshifts.ui.model.DayInReserve
import ru.wb.go.feature.kbtshifts.ui.model.DayNoShift
import ru.wb.go.feature.kbtshifts.ui.model.DaySelected
import ru.wb.go.feature.kbtshifts.ui.model.DayUnselected
import ru.wb.go.feature.kbtshifts.ui.model.WarehouseStatus

class ScheduleFragment :
    BaseStatefulFragment<ScheduleViewModel, ScheduleFragmentBinding>(ScheduleFragmentBinding::inflate) {

    /**
     * Resolved through Koin, and the base class is given it as its view model type.
     */
    override val viewModel by viewModel<ScheduleViewModel>()

    /**
     * Lazy and owned by the fragment, so it outlives each view; initRecycler detaches it when the
     * view is destroyed.
     */
    private val adapter: ScheduleListAdapter by lazy {
        ScheduleListAdapter()
    }
    /**
     * Maps a KBTShiftsDestination to a graph or destination id; it is used only when leaving for
     * the load flow from the no-shift dialog.
     */
    private val otherModuleNavigation: KBTShiftsNavCommandProvider by inject()

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        initRecycler()
        with(requireBinding()) {
            // Back is routed through the dispatcher, so it is handled the same way as the system
            // back.
            toolbarLayout.back.setDelayClickListener {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

            toolbarLayout.supportApp.show()

            toolbarLayout.supportApp.setDelayClickListener {
                openChat()
            }

            // The view model decides what happens, for example emitting NeedSelectWarehouseDialog
            // or GoToWarehouse on navigateFlow.
            selectWarehouseCard.setDelayClickListener {
                viewModel.goToWarehouse()
            }

            planButton.setDelayClickListener {
                viewModel.plan()
            }
        }
    }

    override fun onObserveData() {
        val binding = requireBinding()

        // Any WarehouseItem stored under SCHEDULE_WAREHOUSE on this entry's savedStateHandle is
        // passed to setWarehouse. If there is no current entry, nothing is observed.
        findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<WarehouseItem>(SCHEDULE_WAREHOUSE)
            ?.observe(viewLifecycleOwner) { selectedWarehouse ->
                viewModel.setWarehouse(selectedWarehouse)
            }

        // Collection runs only while the view is at least STARTED, and it restarts when the view
        // is started again.
        val navigateFlow = viewModel.navigateFlow
        val navigateLifecycleOwner = viewLifecycleOwner
        navigateLifecycleOwner.lifecycleScope.launch {
            navigateFlow
                .flowWithLifecycle(navigateLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    when (it) {
                        is ScheduleNavigation.ConfirmChangesDialog -> showConfirmChangesDialog(it.date)
                        ScheduleNavigation.GoToWarehouse ->
                            navigateSafe(R.id.action_scheduleFragment_to_scheduleWarehouseKbtFragment)

                        ScheduleNavigation.NeedSelectWarehouseDialog -> showNeedSelectWarehouseDialog()
                        ScheduleNavigation.GoToNoShiftDialog -> showErrorNoShiftDialog()
                        is ScheduleNavigation.PlanAcceptedDlg -> planAcceptedDialog(it.date)
                    }
                }
        }

        viewModel.baseError.observe(viewLifecycleOwner) {
            showErrorDialog(it, false) {}
        }

        val stateFlow = viewModel.stateFlow
        val stateLifecycleOwner = viewLifecycleOwner
        stateLifecycleOwner.lifecycleScope.launch {
            stateFlow
                .flowWithLifecycle(stateLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // The list is submitted and the loader is handled before the empty check
                    // below, so an empty week still clears the list and can still open or close
                    // the progress dialog.
                    adapter.submitList(it.weekCalendar)

                    // Any other loader value leaves the progress dialog as it is.
                    when (it.loader) {
                        WaitLoader.Wait -> showProgressDialog()
                        WaitLoader.Complete -> closeProgressDialog()
                        else -> Unit
                    }

                    // With an empty week the panel keeps its last content. Otherwise selectedIndex
                    // must be within weekCalendar, or the next line throws.
                    if (it.weekCalendar.isEmpty()) return@collect
                    val selectedItem = it.weekCalendar[it.selectedIndex]
                    val selectedStatus = selectedItem.status

                    // Panel visibility by status: DayAppointed shows the divider, assignedToShift
                    // and shiftStatus. DaySelected and DayUnselected show readyToWork and the
                    // switch instead of shiftStatus. DayInReserve and DayNoShift show shiftStatus
                    // and gettingShift.
                    with(binding) {
                        shiftDay.text = selectedItem.simplifiedDate
                        divider.visibility =
                            if (selectedStatus is DayAppointed)
                                View.VISIBLE
                            else
                                View.GONE
                        assignedToShift.visibility =
                            if (selectedStatus is DayAppointed)
                                View.VISIBLE
                            else
                                View.GONE

                        readyToWork.visibility =
                            if (selectedStatus is DaySelected || selectedStatus is DayUnselected)
                                View.VISIBLE
                            else
                                View.GONE

                        shiftStatus.visibility =
                            if (selectedStatus is DaySelected || selectedStatus is DayUnselected)
                                View.GONE
                            else
                                View.VISIBLE

                        gettingShift.visibility =
                            if (selectedStatus is DayInReserve || selectedStatus is DayNoShift)
                                View.VISIBLE
                            else
                                View.GONE

                        // For example, a DaySelected day whose warehouse status is Unselected
                        // shows the card with the warning icon. An Unavailable warehouse, or a
                        // DayUnselected or DayNoShift day, hides the card.
                        selectWarehouseCard.visibility =
                            if (selectedItem.warehouse.status != WarehouseStatus.Unavailable &&
                                selectedStatus !is DayUnselected &&
                                selectedStatus !is DayNoShift
                            )
                                View.VISIBLE
                            else
                                View.GONE

                        warehouseWarningIcon.visibility =
                            if (selectedItem.warehouse.status == WarehouseStatus.Unselected)
                                View.VISIBLE
                            else
                                View.GONE

                        warehouseEndIcon.setImageResource(selectedItem.warehouse.status.icon)
                        warehouseTitle.text = selectedItem.warehouse.title
                        warehouseSubtitle.text = selectedItem.warehouse.subtitle

                        // The listener is replaced on every emission. Because it is set before
                        // isChecked below, a state change caused by that assignment also reaches
                        // selectOrUnselectSchedule.
                        scheduleSwitch.setOnCheckedChangeListener { _, isChecked ->
                            viewModel.selectOrUnselectSchedule(isChecked)
                        }

                        scheduleSwitch.visibility =
                            if (selectedStatus is DayUnselected || selectedStatus is DaySelected)
                                View.VISIBLE
                            else
                                View.GONE

                        scheduleSwitch.isChecked = selectedStatus is DaySelected

                        // isAvailable only enables or disables the switch; it does not hide it.
                        scheduleSwitch.isEnabled = selectedItem.isAvailable

                        // If the status is none of the five handled types, the button keeps its
                        // previous state and text.
                        planButton.apply {
                            when {
                                selectedStatus is DayUnselected -> {
                                    // Enabled only when the server holds something other than
                                    // DayUnselected. Example: the server has the day selected and
                                    // the user switched it off, so the change can be sent; if the
                                    // server also has DayUnselected, there is nothing to plan.
                                    isEnabled = selectedItem.serverStatus != DayUnselected
                                    text =
                                        context.getString(R.string.plan_on, selectedItem.simplifiedDate)
                                }

                                selectedStatus is DaySelected -> {
                                    // A day that is switched on can be planned only after a
                                    // warehouse is actually selected for it.
                                    isEnabled =
                                        selectedItem.warehouse.status == WarehouseStatus.Selected
                                    text =
                                        context.getString(R.string.plan_on, selectedItem.simplifiedDate)
                                }

                                selectedStatus is DayAppointed ||
                                        selectedStatus is DayInReserve ||
                                        selectedStatus is DayNoShift -> {
                                    isEnabled = false
                                    text = context.getString(R.string.shifts_distributed)
                                }
                            }
                        }

                        // Texts and colour are filled only for statuses whose shiftStatus block is
                        // visible. A missing title or subtitle resource gives empty text.
                        if (selectedItem.status != DayUnselected && selectedItem.status != DaySelected) {
                            shiftTitle.text = selectedItem.status.title?.let { getString(it) }.orEmpty()
                            shiftSubtitle.text =
                                selectedItem.status.subtitle?.let { getString(it) }.orEmpty()
                            shiftStatusIcon.setBackgroundColor(
                                ContextCompat.getColor(requireContext(), selectedItem.status.color),
                            )
                        }
                    }
                }
        }
    }

    private fun showErrorNoShiftDialog() {
        // This dialog and the three below share one tag. If a dialog with that tag is found in
        // childFragmentManager, the new event does nothing.
        if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) == null) {
            val dialog = BaseDefaultDialogBottom.singleButtonInstance(
                R.drawable.ic_error,
                getString(R.string.no_shift_error_msg),
                getString(R.string.ok_button_title),
            ).apply {
                // Not cancelable, so the only way out is the button, which always leaves this
                // screen for the load flow.
                isCancelable = false
                setOnConfirmButtonListener {
                    dismiss()

                    // Switch to the load graph and open its start screen
                    val shiftsNavController = findNavController().apply {
                        // This replaces the graph of the controller found from this fragment with
                        // the load graph supplied by the provider.
                        setGraph(otherModuleNavigation.invoke(KBTShiftsDestination.GetLoadGraph))
                    }
                    // When navigating, kbtShiftsFinishSellFragment and everything above it is
                    // popped from the back stack, if that destination is present.
                    val options = NavOptions.Builder()
                        .setPopUpTo(R.id.kbtShiftsFinishSellFragment, inclusive = true)
                        .build()

                    shiftsNavController.navigate(
                        otherModuleNavigation.invoke(KBTShiftsDestination.GetLoadNavigation), null, options
                    )
                }
            }

            dialog.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
        }
    }

    private fun showConfirmChangesDialog(date: String) {
        if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) == null) {
            // Cancelable, unlike the no-shift and warehouse dialogs. Confirm resends the plan
            // through plan(true), while the plan button calls plan() with no argument. Reject
            // calls rollBackChanges.
            val dialog = BaseDefaultDialogBottom.defaultInstance(
                R.drawable.ic_time_out,
                "Подтвердите изменения на\n $date",
                "Подтвердить",
                "Отмена",
                ""
            ).apply {
                isCancelable = true
                setOnConfirmButtonListener {
                    viewModel.plan(true)
                    dismiss()
                }
                setOnRejectButtonListener {
                    viewModel.rollBackChanges()
                    dismiss()
                }
            }

            dialog.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
        }
    }

    private fun planAcceptedDialog(date: String) {
        if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) == null) {
            // Only informs the user; neither button nor dismissal calls the view model.
            val dialog = BaseDefaultDialogBottom.singleButtonInstance(
                R.drawable.ic_billing_complete,
                "День запланирован",
                "Ок",
                "Планирование на $date принято",
            ).apply {
                isCancelable = true
                setOnConfirmButtonListener {
                    dismiss()
                }
            }

            dialog.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
        }
    }

    private fun showNeedSelectWarehouseDialog() {
        if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) == null) {
            // Confirm goes through the view model, so the move to the warehouse screen arrives as
            // a GoToWarehouse event rather than as direct navigation. Reject only closes the
            // dialog.
            val dialog = BaseDefaultDialogBottom.defaultInstance(
                R.drawable.ic_time_out,
                "Выберете склад",
                "Подтвердить",
                "Отмена",
                "Для каждого дня необходимо выбрать предпочтительный склад работы"
            ).apply {
                isCancelable = false
                setOnConfirmButtonListener {
                    viewModel.goToWarehouse()
                    dismiss()
                }
                setOnRejectButtonListener {
                    dismiss()
                }
            }

            dialog.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
        }
    }

    /**
     * Lays the week out horizontally. On the view lifecycle's destroy the adapter is set to null,
     * so the fragment-held adapter drops its link to the destroyed RecyclerView and can be
     * attached again on the next onInitView.
     */
    private fun initRecycler() {
        with(requireBinding().scheduleList) {
            adapter = this@ScheduleFragment.adapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            val recycler = this
            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    recycler.adapter = null
                }
            })
        }
    }

    companion object {
        /**
         * The result key read in onObserveData. Whatever returns the chosen warehouse must store a
         * WarehouseItem under this same key.
         */
        const val SCHEDULE_WAREHOUSE = "warehouse"
    }
}
