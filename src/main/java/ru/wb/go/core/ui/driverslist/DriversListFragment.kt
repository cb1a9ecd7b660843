/*
 * Shows the driver list screen: it fills a recycler from the view model's driverListState, opens a
 * driver's tasks on tap, deletes a driver after a swipe and a confirmation dialog, and opens a
 * country-specific add-driver screen. onViewCreated sets up views, observers and listeners, then
 * calls viewModel.init(). Pull-to-refresh calls viewModel.init() again. The swipe listener is
 * shared state: each state update decides whether swiping is allowed and sets amountOfEnabled from
 * the current list. The swipe callback reads that same state to find the driver at the swiped
 * position.
 */
package ru.wb.go.core.ui.driverslist

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.domain.driverslist.model.DriverEntity
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.base.corutine.observeWithLifecycle
import ru.wb.go.core.ui.databinding.DriversListFragmentBinding
import ru.wb.go.core.ui.driverslist.DriversListViewModel.DriverListState
import ru.wb.go.core.ui.driverslist.adapter.DriverListAdapter
import ru.wb.go.core.ui.driverslist.adapter.SwipeListener
import ru.wb.go.core.ui.driverslist.drivertasks.DriverTaskData

class DriversListFragment :
    BaseServiceFragment<DriversListViewModel, DriversListFragmentBinding>(DriversListFragmentBinding::inflate) {

    override val viewModel: DriversListViewModel by viewModel()
    /**
     * Built on first access in initRecycler, so viewModel.isRu() is read once then and the adapter
     * keeps that value for the fragment instance.
     */
    private val adapter by lazy { createAdapter() }
    /**
     * Its swipePossible and amountOfEnabled fields are rewritten by every state update in
     * initObservers, before the list is shown.
     */
    private val swipeListener = SwipeListener(0)

    private fun createAdapter(): DriverListAdapter {
        return DriverListAdapter(
            object : DriverListAdapter.ItemListener {

                // Passes only the driver's name and wbID to the task list screen.
                override fun openItem(item: DriverEntity) {
                    findNavController().navigate(
                        DriversListFragmentDirections.actionDriversListFragmentToDriverTasksListFragment(
                            DriverTaskData(item.name, item.wbID)
                        )
                    )
                }

            },
            viewModel.isRu()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObservers()
        initListeners()
        viewModel.init()
        // A swiped driver is confirmed for deletion before it is removed
        val itemTouchHelper = ItemTouchHelper(swipeListener.initializeListeners(requireContext()) { position ->
            (viewModel.driverListState.value as? DriverListState.DriverList)?.let {
                // The position indexes the list held by the current DriverList state. In any other
                // state, such as Loading after a refresh, a swipe opens no dialog.
                showConfirmationDeletion(it.driverList[position])
            }

        })
        itemTouchHelper.attachToRecyclerView(ui.driversList)
        ui.swipeToRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.basicPurple))
        ui.swipeToRefresh.setProgressBackgroundColorSchemeResource(R.color.backgroundLevel1)
        // A refresh reruns viewModel.init(), and each state the view model emits then updates the
        // spinner and swiping through the observer below.
        ui.swipeToRefresh.setOnRefreshListener {
            viewModel.init()
        }
    }

    private fun initViews() {
        (activity as NavToolbarListener).hideToolbar()
        (activity as NavDrawerListener).lockNavDrawer()
        ui.back.setOnClickListener {
            findNavController().popBackStack()
        }
        initRecycler()
    }

    private fun initObservers() {
        with(viewModel) {
            observe(baseError) { baseError ->
                showErrorDialog(baseError)
            }

            // Each branch sets the spinner, swiping and title together, so the screen matches the
            // current state.
            driverListState.observeWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { state ->
                when (state) {
                    DriverListState.Loading -> {
                        swipeListener.swipePossible = false
                        ui.swipeToRefresh.isRefreshing = true
                    }

                    DriverListState.EmptyState -> {
                        ui.toolbarTitle.text = resources.getString(R.string.drivers)
                        swipeListener.swipePossible = false
                        ui.swipeToRefresh.isRefreshing = false
                        showEmptyState()
                    }

                    is DriverListState.DriverList -> {
                        ui.toolbarTitle.text =
                            resources.getString(R.string.drivers_count, state.driverList.size)
                        ui.swipeToRefresh.isRefreshing = false
                        // Counts drivers whose driverType is not NULL and subtracts one. For 4
                        // drivers with 1 NULL this gives 2, and with only NULL drivers it gives
                        // -1.
                        swipeListener.amountOfEnabled = state.driverList.filter { driver -> driver.driverType != DriverEntity.DriverState.NULL }.size - 1
                        // Swiping is enabled only in this branch, so deletions are offered only
                        // while a real list is shown.
                        swipeListener.swipePossible = true
                        showDriverList(state.driverList)
                    }

                    // Only the title, swiping and spinner are reset here. The recycler or empty
                    // view shown before stays visible.
                    DriverListState.Error -> {
                        ui.toolbarTitle.text = resources.getString(R.string.drivers)
                        swipeListener.swipePossible = false
                        ui.swipeToRefresh.isRefreshing = false
                    }
                }
            }
        }
    }

    private fun showConfirmationDeletion(item: DriverEntity) {
        with(BaseDefaultDialogBottom.defaultInstance(
            icon = R.drawable.ic_trash,
            title = getString(R.string.delete_driver_dialog_title),
            confirmButton = getString(R.string.dialog_button_delete),
            rejectButton = getString(R.string.dialog_button_cancel),
            content = getString(R.string.delete_driver_dialog_subtitle, item.name),
            rejectButtonColor = true,
        )) {
            // Not cancelable, so the dialog closes only through one of its two buttons.
            isCancelable = false
            // After a swipe, ItemTouchHelper leaves the row swiped away. Notifying the adapter
            // redraws it in place when deletion is cancelled.
            onRejectButtonListener = {
                adapter.notifyDataSetChanged()
                dismiss()
            }
            // The dialog does not remove the row itself. The list changes only when a new state
            // reaches showDriverList.
            onConfirmButtonListener = {
                viewModel.deleteDriver(item)
                this.dismiss()
            }
            show(this@DriversListFragment.childFragmentManager, BaseDefaultDialogBottom.TAG)
        }
    }

    private fun initListeners() {
        with(ui) {
            supportApp.setOnClickListener {
                // RU and AM open different add-driver screens. Any other country type leaves the
                // button doing nothing.
                when (viewModel.getCountryType()) {
                    CountryTypeModel.RU -> findNavController().navigate(
                        DriversListFragmentDirections
                            .actionDriversListFragmentToAddingDriverFragment()
                    )

                    CountryTypeModel.AM -> {
                        findNavController().navigate(
                            DriversListFragmentDirections
                                .actionDriversListFragmentToAddingDriverUniversalFragment()
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    private fun initRecycler() {
        with(ui.driversList) {
            adapter = this@DriversListFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * The recycler is hidden but keeps its last submitted list.
     */
    private fun showEmptyState() {
        ui.youDontHaveDrivers.visibility = View.VISIBLE
        ui.driversList.visibility = View.GONE
    }

    private fun showDriverList(driverList: List<DriverEntity>) {
        ui.driversList.visibility = View.VISIBLE
        ui.youDontHaveDrivers.visibility = View.GONE
        // submitList compares the new list with the current one and updates only the rows that
        // changed.
        adapter.submitList(driverList)
    }
}
