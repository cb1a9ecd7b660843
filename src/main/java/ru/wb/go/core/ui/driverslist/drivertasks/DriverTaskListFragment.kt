/*
 * Shows one driver's task list in a pull-to-refresh list, driven by a view model built from the
 * user id stored in the fragment arguments. onViewCreated sets up the toolbar, drawer and
 * recycler, then starts observing, then styles the refresh control and wires the swipe. The view
 * model pushes TaskListState values, and the collector turns them into the spinner state and into
 * showing either the list or the empty message. Swiping only asks the view model to reload, and
 * results come back through the same state flow.
 */
package ru.wb.go.core.ui.driverslist.drivertasks

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.wb.go.core.domain.driverslist.model.DriverTaskPresentation
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.base.corutine.observeWithLifecycle
import ru.wb.go.core.ui.databinding.DriverTaskListFragmentBinding
import ru.wb.go.core.ui.driverslist.adapter.DriverTaskListAdapter

class DriverTaskListFragment :
    BaseServiceFragment<DriverTasksViewModel, DriverTaskListFragmentBinding>(
        DriverTaskListFragmentBinding::inflate,
    ) {

    /**
     * The id comes from the bundle written by newInstance; "0" is used only when the bundle exists
     * but lacks the key.
     */
    override val viewModel by viewModel<DriverTasksViewModel> {
        parametersOf(arguments?.getString(WB_USER_ID_KEY, "0"))
    }

    companion object {
        const val WB_USER_ID_KEY = "WB_USER_ID_KEY"

        /**
         * Passing the id through arguments rather than a constructor keeps it available after the
         * framework recreates the fragment.
         */
        fun newInstance(wbUserId: String): DriverTaskListFragment {
            val fragment = DriverTaskListFragment()
            fragment.arguments = bundleOf(WB_USER_ID_KEY to wbUserId)
            return fragment
        }
    }

    /**
     * Held by the fragment rather than the view, so the same adapter instance is reattached by
     * initRecycler each time the view is recreated.
     */
    private val adapter: DriverTaskListAdapter by lazy {
        DriverTaskListAdapter()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Views are prepared before observers start, because the state collector immediately
        // writes to the recycler and the empty view.
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObservers()

        ui.swipeToRefresh.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(),
                R.color.basicPurple,
            ),
        )

        ui.swipeToRefresh.setProgressBackgroundColorSchemeResource(
            R.color.backgroundLevel1,
        )
        // A swipe only reruns loadTasks; the first load is started by the view model when it is
        // created.
        ui.swipeToRefresh.setOnRefreshListener {
            viewModel.loadTasks()
        }
    }

    private fun initObservers() {
        observe(viewModel.baseError, ::showErrorDialog)
        // Loading turns the spinner on and every other state turns it off, while Error leaves
        // whichever of list or empty message was last shown.
        viewModel.driverTaskListState.observeWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) {
            when (it) {
                is DriverTasksViewModel.TaskListState.Loading -> ui.swipeToRefresh.isRefreshing =
                    true

                is DriverTasksViewModel.TaskListState.EmptyState -> {
                    ui.swipeToRefresh.isRefreshing = false
                    showEmptyState()
                }

                is DriverTasksViewModel.TaskListState.TaskList -> {
                    ui.swipeToRefresh.isRefreshing = false
                    showDriverList(it.taskList)
                }

                is DriverTasksViewModel.TaskListState.Error -> ui.swipeToRefresh.isRefreshing =
                    false
            }
        }
    }

    /**
     * Both casts throw if the host activity does not implement NavToolbarListener and
     * NavDrawerListener.
     */
    private fun initViews() {
        (activity as NavToolbarListener).hideToolbar()
        (activity as NavDrawerListener).lockNavDrawer()
        initRecycler()
    }

    /**
     * This and showDriverList toggle the same two views in opposite directions, so after either
     * runs exactly one of them is visible.
     */
    private fun showEmptyState() {
        ui.youDontHaveDrivers.visibility = View.VISIBLE
        ui.driversList.visibility = View.GONE
    }

    private fun initRecycler() {
        ui.driversList.adapter = adapter
        ui.driversList.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun showDriverList(taskList: List<DriverTaskPresentation>) {
        ui.driversList.visibility = View.VISIBLE
        ui.youDontHaveDrivers.visibility = View.GONE

        adapter.submitList(taskList)
    }
}
