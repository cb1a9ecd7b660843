/*
 * Shows a pull-to-refresh list of a driver's fund movements for the user id passed in the
 * fragment's arguments. The id is read by the Koin view model delegate. The fragment collects the
 * view model's list state while its view is started, and each state toggles the refresh spinner
 * and swaps the list view with the empty view. A swipe asks the view model to load the funds
 * again, and base errors appear as a dialog.
 */
package ru.wb.go.core.ui.driverslist.driverflowfunds

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.wb.go.core.domain.driverslist.model.DriverFundPresentation
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.base.corutine.observeWithLifecycle
import ru.wb.go.core.ui.databinding.FlowOfFundsListFragmentBinding
import ru.wb.go.core.ui.driverslist.adapter.DriverFlowOfFundsListAdapter

class DriverFlowOfFundsFragment :
    BaseServiceFragment<DriverFlowOfFundsViewModel, FlowOfFundsListFragmentBinding>(
        FlowOfFundsListFragmentBinding::inflate
    ) {
    /**
     * The argument reaches the view model on first access: null when the fragment has no
     * arguments, or "0" when the key is absent.
     */
    override val viewModel: DriverFlowOfFundsViewModel by viewModel {
        parametersOf(
            arguments?.getString(WB_USER_ID_KEY, "0")
        )
    }

    /**
     * The adapter is built once per fragment instance and attached to the list in initRecycler.
     */
    private val adapter: DriverFlowOfFundsListAdapter by lazy {
        DriverFlowOfFundsListAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObservers()
        ui.swipeToRefresh.setColorSchemeColors(
            ContextCompat.getColor(requireContext(), R.color.basicPurple)
        )
        ui.swipeToRefresh.setProgressBackgroundColorSchemeResource(
            R.color.backgroundLevel1
        )
        // The spinner shown by a swipe stops only when a state other than Loading arrives.
        ui.swipeToRefresh.setOnRefreshListener {
            viewModel.loadFunds()
        }
    }

    private fun initObservers() {
        observe(viewModel.baseError) { showErrorDialog(it) }
        with(viewModel.driverFundListState) {
            // Collection runs only while the view lifecycle is at least STARTED, so no view is
            // touched after the view is destroyed.
            observeWithLifecycle(
                viewLifecycleOwner,
                Lifecycle.State.STARTED
            )
            {
                // Error only stops the spinner and leaves whichever of the list or the empty view
                // is showing. Error messages arrive through baseError instead.
                when (it) {
                    is DriverFlowOfFundsViewModel.FundListState.Loading -> ui.swipeToRefresh.isRefreshing =
                        true

                    is DriverFlowOfFundsViewModel.FundListState.EmptyState -> {
                        ui.swipeToRefresh.isRefreshing = false
                        showEmptyState()
                    }

                    is DriverFlowOfFundsViewModel.FundListState.FundList -> {
                        ui.swipeToRefresh.isRefreshing = false
                        showDriverList(it.fundList)
                    }

                    DriverFlowOfFundsViewModel.FundListState.Error -> ui.swipeToRefresh.isRefreshing =
                        false

                }
            }
        }
    }

    /**
     * The host activity must implement both listener interfaces; otherwise these casts throw
     * ClassCastException.
     */
    private fun initViews() {
        (activity as NavToolbarListener).hideToolbar()
        (activity as NavDrawerListener).lockNavDrawer()
        initRecycler()
    }

    private fun showEmptyState() {
        ui.youDontHaveDrivers.visibility = View.VISIBLE
        ui.driversList.visibility = View.GONE
    }

    private fun initRecycler() {
        ui.driversList.adapter = adapter
        ui.driversList.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun showDriverList(taskList: List<DriverFundPresentation>) {
        ui.driversList.visibility = View.VISIBLE
        ui.youDontHaveDrivers.visibility = View.GONE
        adapter.submitList(taskList)
    }

    companion object {
        const val WB_USER_ID_KEY = "WB_USER_ID_KEY"
        /**
         * Stores the id under WB_USER_ID_KEY, the key the view model delegate reads.
         */
        fun newInstance(wbUserId: String): DriverFlowOfFundsFragment {
            val fragment = DriverFlowOfFundsFragment()
            val bundle = Bundle().apply {
                putString(WB_USER_ID_KEY, wbUserId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

}
