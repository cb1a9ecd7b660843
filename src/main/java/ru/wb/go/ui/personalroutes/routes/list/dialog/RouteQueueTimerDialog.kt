/*
 * Shows a bottom sheet with a queue countdown for one route, built from a start time in
 * milliseconds and a RouteInfo that newInstance packs into the fragment arguments. Lazy properties
 * read both values back and hand them to the sheet's view model when it is created. After the view
 * exists, each state from that view model updates the timer, warehouse name and message. The
 * cancel button works through the parent fragment's PersonalRouteListViewModel to stop the queue
 * for this route.
 */
package ru.wb.go.ui.personalroutes.routes.list.dialog

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.wb.go.R
import ru.wb.go.core.domain.entities.routes.RouteInfo
import ru.wb.go.core.ui.base.bottomsheet.mvvm.BaseMvvmBottomSheetFragment
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.databinding.PersonalRoutesQueueTimerBinding
import ru.wb.go.ui.personalroutes.routes.list.PersonalRouteListViewModel

class RouteQueueTimerDialog : BaseMvvmBottomSheetFragment<PersonalRoutesQueueTimerBinding, RouteQueueTimerViewModel>() {

    companion object {

        private const val DATE_KEY = "start_date_key"
        private const val ROUTE_KEY = "route_key"

        /**
         * Build the sheet through this factory, because startDate and route call requireArguments
         * and throw when no arguments are set.
         */
        fun newInstance(startDateInMillis: Long, info: RouteInfo): RouteQueueTimerDialog =
            RouteQueueTimerDialog().apply {
                arguments = bundleOf(
                    DATE_KEY to startDateInMillis,
                    ROUTE_KEY to info
                )
            }

    }

    /**
     * getLong returns 0 when the key is absent.
     */
    private val startDate: Long by lazy { requireArguments().getLong(DATE_KEY) }

    /**
     * API 33 and above use the typed getParcelable, while older versions use the generic call. A
     * missing route fails fast with IllegalStateException.
     */
    private val route: RouteInfo by lazy {
        val arguments = requireArguments()
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arguments.getParcelable(ROUTE_KEY, RouteInfo::class.java)
        else
            arguments.getParcelable<RouteInfo>(ROUTE_KEY))
            ?: throw IllegalStateException("Argument with $ROUTE_KEY key is required")
    }

    /**
     * Creating the view model first reads startDate and then route, and passes both to Koin in
     * that order.
     */
    override val viewModel: RouteQueueTimerViewModel by viewModel {
        parametersOf(startDate, route)
    }
    /**
     * requireParentFragment throws unless this sheet is hosted as a child fragment. The view model
     * is taken from the parent's scope.
     */
    private val sharedViewModel: PersonalRouteListViewModel by lazy {
        requireParentFragment().getViewModel<PersonalRouteListViewModel>()
    }

    override val bindingInflate: (
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) -> PersonalRoutesQueueTimerBinding get() = PersonalRoutesQueueTimerBinding::inflate

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This blocks dismissal by the back button and by outside taps, so the sheet closes only
        // through code.
        isCancelable = false
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        observeUiState()
    }

    private fun observeUiState(): Job = with(requireBinding()) {
        // Collection pauses below STARTED and resumes afterwards. collectLatest drops an
        // unfinished render when a newer state arrives.
        lifecycleScope.launch {
            viewModel.stateFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest { state ->
                    timer.updateTimer(state.time)
                    warehouseTitle.setText(state.warehouseName)
                    title.setText(state.message)
                }
        }
    }

    private fun setupUi() = with(requireBinding()) {
        cancelQueueButton.setDelayClickListener {
            // This stops the queue job before it asks to cancel the queue for this routeId and
            // orderType.
            sharedViewModel.cancelQueueJob()
            sharedViewModel.cancelQueue(
                route.routeId,
                route.orderType
            )
        }
    }

    override fun getTheme(): Int = R.style.BaseDefaultDialogBottom

}
