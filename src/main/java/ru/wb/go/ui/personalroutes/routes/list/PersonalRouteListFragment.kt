/*
 * Shows one tab of the courier's personal routes: a route list and a warehouse picker, driven by a
 * per-tab view model built from the fragment arguments and by a view model owned by the parent
 * fragment. Each state emission fills the adapter, the empty-list notice and the warehouse menu.
 * It also passes queue activity up to the shared view model and turns the refresh button off while
 * a queue is active. Separate flows carry navigation events that open or close the queue dialogs,
 * scroll the list, or move to the loading screen. Arguments must be set through newInstance before
 * routeType or the view model is first read.
 */
package ru.wb.go.ui.personalroutes.routes.list

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.wb.go.core.domain.entities.routes.PersonalRouteType
import ru.wb.go.core.domain.entities.routes.PersonalRouteType.Companion.isFavorite
import ru.wb.go.core.ui.base.mvvm.BaseStatefulFragment
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.showOnce
import ru.wb.go.core.utils.vibrate
import ru.wb.go.databinding.PersonalRouteListFragmentBinding
import ru.wb.go.ui.courierwarehouses.dialog.ConfirmReserveQueueDialogFragment
import ru.wb.go.ui.personalroutes.routes.CourierRoutesFragmentDirections
import ru.wb.go.ui.personalroutes.routes.CourierRoutesViewModel
import ru.wb.go.ui.personalroutes.routes.list.dialog.RouteQueueTimerDialog
import ru.wb.go.ui.personalroutes.routes.list.list.RoutesAdapter
import ru.wb.go.ui.personalroutes.routes.list.menu.WarehousePickerMenuAdapter
import ru.wb.go.ui.personalroutes.routes.list.navigation.LaunchQueueTimer
import ru.wb.go.ui.personalroutes.routes.list.navigation.MoveToRoute
import ru.wb.go.ui.personalroutes.routes.list.navigation.NavigateToTimer
import ru.wb.go.ui.personalroutes.routes.list.navigation.ShowQueueDialog
import ru.wb.go.ui.personalroutes.routes.list.navigation.StopQueueTimer
import ru.wb.go.ui.personalroutes.routes.state.warehouse.RoutesWarehouseData

class PersonalRouteListFragment : BaseStatefulFragment<PersonalRouteListViewModel, PersonalRouteListFragmentBinding>(
    PersonalRouteListFragmentBinding::inflate,
) {
    companion object {
        private const val TYPE_KEY = "route_type"
        private const val ROUTE_ID = "routeId"
        private const val WH_ID = "whId"

        /**
         * The only place the three argument keys are written; the lazy readers below throw or fall
         * back to a default when a key is missing.
         */
        fun newInstance(
            whId: Int,
            routeId: Long,
            type: PersonalRouteType,
        ) = PersonalRouteListFragment().apply {
            arguments = bundleOf(
                ROUTE_ID to routeId,
                WH_ID to whId,
                TYPE_KEY to type,
            )
        }
    }

    /**
     * Read once, on first use. A missing argument or one of another type makes error throw
     * IllegalStateException. API 33 and later use the typed getSerializable overload; older
     * versions cast with as?, so a wrong type also ends in the error branch.
     */
    private val routeType by lazy {
        val arguments = requireArguments()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getSerializable(TYPE_KEY, PersonalRouteType::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getSerializable(TYPE_KEY) as? PersonalRouteType
        } ?: error("Argument with $TYPE_KEY key is required")
    }

    /**
     * The parameter block runs only when the view model is first created. A missing whId becomes
     * -1, while a missing routeId becomes 0 through getLong's default.
     */
    private val viewModelLazy: Lazy<PersonalRouteListViewModel> = viewModel(
        parameters = {
            val routeId = requireArguments().getLong(ROUTE_ID)
            val whId = requireArguments().getInt(WH_ID, -1)

            parametersOf(
                routeType,
                routeId,
                whId,
            )
        },
    )

    // Shared with the parent routes screen
    private val sharedViewModel: CourierRoutesViewModel
        by lazy {
            // requireParentFragment throws IllegalStateException if this fragment is not hosted as
            // a child, so the first access must happen while attached under the routes screen.
            requireParentFragment().viewModel<CourierRoutesViewModel>().value
        }

    private val warehouseMenuAdapter: WarehousePickerMenuAdapter by lazy {
        WarehousePickerMenuAdapter(requireContext())
    }

    override val showErrors: Boolean = true

    private val routesAdapter by lazy {
        RoutesAdapter(
            onItemClick = { model -> viewModel.onRouteClick(model) },
            onStarClick = { model, isFavorite -> viewModel.onStarClick(model, isFavorite) },
        )
    }

    override val viewModel: PersonalRouteListViewModel
        get() = viewModelLazy.value

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)

        with(requireBinding()) {
            favoriteRoutesList.adapter = routesAdapter
            // Refresh reloads both the parent's data and this tab's. The parent fetch runs in the
            // fragment's lifecycleScope rather than the view's, so it is not cancelled when the
            // view is destroyed, and it runs alongside updateRoutes.
            favoriteRoutesRefreshBtn.setDelayClickListener {
                lifecycleScope.launch {
                    sharedViewModel.fetchRoutes()
                }
                viewModel.updateRoutes()
            }
            setupMenu()
        }

        observeActions()
        observeNavigation()
    }

    override fun onObserveData() {
        with(requireBinding()) {
            viewLifecycleOwner.lifecycleScope.launch {
                // Collected only while the view is at least STARTED. Every emission reruns all the
                // steps below, so the menu and the list are rebuilt from each state.
                viewModel.stateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { newState ->
                    sharedViewModel.handleQueueState(newState.isQueueActive)
                    favoriteRoutesRefreshBtn.isEnabled = !newState.isQueueActive

                    // A null routes value leaves the empty notice as it was. Only a favorite tab
                    // shows it: for example, an empty list on a non-favorite tab gives GONE.
                    newState.routes?.let { data ->
                        favoriteRoutesEmptyList.visibility =
                            if (data.isEmpty() && routeType.isFavorite()) View.VISIBLE else View.GONE
                    }

                    fullFillWarehouseMenu(newState.warehouses)

                    // Posting defers submitList to the list view's message queue, after the
                    // current frame's work.
                    favoriteRoutesList.post {
                        routesAdapter.submitList(newState.routes)
                    }
                }
            }

            // The emitted value is a menu position, which preselectWarehouse uses as an index into
            // the adapter.
            viewModel.selectedWhMenu.observe(viewLifecycleOwner) { position -> preselectWarehouse(position) }
            viewModel.waitLoader.observe(viewLifecycleOwner) { loaderState -> observeLoaderState(loaderState) }
        }
    }

    private fun setupMenu() {
        with(requireBinding().statusAutoCompleteTextView) {
            setAdapter(warehouseMenuAdapter)
            setOnItemClickListener { _, _, position, _ ->
                viewModel.onWarehouseSelected(position)
            }
        }
    }

    private fun preselectWarehouse(id: Int) {
        // If the adapter returns null for that position, the field keeps its current text. Passing
        // false to setText keeps the dropdown from filtering.
        warehouseMenuAdapter.getTextByPosition(id)?.let { warehouse ->
            requireBinding().statusAutoCompleteTextView.setText(warehouse.name, false)
        }
    }

    private fun fullFillWarehouseMenu(
        warehouses: List<RoutesWarehouseData>,
    ) {
        warehouseMenuAdapter.setupCurrentList(warehouses)
    }

    private fun observeLoaderState(state: WaitLoader) {
        // Any WaitLoader value other than Wait and Complete leaves the progress dialog as it is.
        if (state == WaitLoader.Wait) {
            showProgressDialog()
        } else if (state == WaitLoader.Complete) {
            closeProgressDialog()
        }
    }

    private fun observeNavigation() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Unlike the actions flow, this one is collected down to CREATED, so dialog and timer
            // events are still handled while the view is stopped.
            viewModel.navigateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED).collect { navEvent ->
                when (navEvent) {
                    is ShowQueueDialog -> {
                        ConfirmReserveQueueDialogFragment
                            .newInstance(navEvent.queueData)
                            .apply {
                                // The dialog cannot be dismissed by back or an outside tap;
                                // confirming requests the queue again for the same route, with
                                // false as the second argument.
                                isCancelable = false
                                onConfirmButtonListener = {
                                    viewModel.getReserveQueue(navEvent.route, false)
                                }
                            }.showOnce(childFragmentManager)
                    }

                    is MoveToRoute -> {
                        requireBinding().favoriteRoutesList.scrollToPosition(navEvent.position)
                    }

                    is LaunchQueueTimer -> {
                        RouteQueueTimerDialog.newInstance(navEvent.startDateInMillis, navEvent.route).showOnce(childFragmentManager)
                    }

                    is StopQueueTimer -> {
                        dismissQueueTimer()
                    }
                }
            }
        }
    }

    private fun observeActions() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.navigationActionFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    when (it) {
                        is NavigateToTimer -> {
                            // The device vibrates before navigating to the loading screen through
                            // the parent routes screen's directions.
                            vibrate(requireContext())
                            navigateSafe(CourierRoutesFragmentDirections.actionCourierRoutesFragmentToKBoxLoadingFragment2())
                        }
                    }
                }
        }
    }

    private fun dismissQueueTimer() {
        // A timer shown just before may still be a pending transaction: it is run first, so the
        // timer is found and closed. Only a dialog shown under this exact tag is found.
        childFragmentManager.executePendingTransactions()
        val queueDialog = childFragmentManager.findFragmentByTag("RouteQueueTimerDialog")
        // The type check also rules out a null lookup, so nothing happens when no timer is shown.
        if (queueDialog is BottomSheetDialogFragment) {
            queueDialog.dismissAllowingStateLoss()
        }
    }
}
