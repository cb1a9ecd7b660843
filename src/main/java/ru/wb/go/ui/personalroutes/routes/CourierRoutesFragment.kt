/*
 * Shows a courier's favourite-route types as tabs over a non-swipeable ViewPager2, with the car
 * number and an edit button above them. Two flows from CourierRoutesViewModel drive the screen.
 * stateFlow rebuilds the tabs and styles the car number. navigateFlow delivers one-off actions:
 * the car-number dialog, a return to a warehouse screen, or a queue lock. Both system and toolbar
 * back presses reach one dispatcher callback, which forwards to viewModel.onBackPressed only while
 * backEnabled is true. onQueueStatusChanged flips that flag together with the toolbar icon.
 */
package ru.wb.go.ui.personalroutes.routes

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.R
import ru.wb.go.core.domain.entities.routes.PersonalRouteType
import ru.wb.go.core.ui.base.mvvm.BaseStatefulFragment
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.delegates.fragmentarguments.RequireArgumentDelegate
import ru.wb.go.core.utils.extensions.getDrawableCompat
import ru.wb.go.core.utils.extensions.navigateSafeClearBackStack
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.showOnce
import ru.wb.go.databinding.CourierRoutesListFragmentBinding
import ru.wb.go.ui.courierwarehouses.changecarnumber.ChangeCarNumberFragment
import ru.wb.go.ui.personalroutes.routes.actions.BlockScreen
import ru.wb.go.ui.personalroutes.routes.actions.ChangeCarNumber
import ru.wb.go.ui.personalroutes.routes.actions.ReturnBack
import ru.wb.go.ui.personalroutes.routes.adapter.CourierRoutesPageAdapter

///Фрагмент экрана с табами типов избранных маршрутов
class CourierRoutesFragment :
    BaseStatefulFragment<CourierRoutesViewModel, CourierRoutesListFragmentBinding>(
        CourierRoutesListFragmentBinding::inflate
    ) {

    companion object {
        /**
         * The keys used here are the ones RequireArgumentDelegate reads back for routeId and whId,
         * so both must stay in step.
         */
        fun newInstance(whId: Int, routeId: Long) = CourierRoutesFragment().apply {
            arguments = bundleOf(
                ROUTE_ID to routeId,
                WH_ID to whId,
            )
        }
        private const val ROUTE_ID = "routeId"
        private const val WH_ID = "whId"
    }

    override val showErrors: Boolean =  true

    private val routeId: Long by RequireArgumentDelegate(ROUTE_ID)
    private val whId: Int by RequireArgumentDelegate(WH_ID)

    /**
     * Cleared by onQueueStatusChanged while the queue is active. The callback stays registered, so
     * back presses are consumed and ignored rather than passed on to the activity.
     */
    private var backEnabled = true

    override val viewModel: CourierRoutesViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeNavigationActions()
        observeUiState()
        setupUi()
        // The callback is bound to viewLifecycleOwner, so it is removed with the view. Because it
        // is created enabled, it intercepts every back press, and the view model decides where to
        // go.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                if (backEnabled) {
                    viewModel.onBackPressed()
                }
            }
        })
    }

    private fun observeUiState(): Job {
        val binding = requireBinding()
        val stateFlow = viewModel.stateFlow
        val lifecycleOwner = viewLifecycleOwner
        return lifecycleOwner.lifecycleScope.launch {
            // These locals remember the lists last used to build the pager. The pager is rebuilt
            // only when types or labels change, so an emission that changes just the car number
            // leaves the tabs and pages in place. An empty types list never builds the pager.
            var shownTypes: List<PersonalRouteType>? = null
            var shownLabels: List<String>? = null
            // With CREATED, collection keeps running while the view exists, even when stopped.
            // This differs from navigateFlow below, which uses the default STARTED.
            stateFlow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect { state ->
                    if (state.types.isNotEmpty() &&
                        (state.types != shownTypes || state.labels != shownLabels)
                    ) {
                        shownTypes = state.types
                        shownLabels = state.labels
                        setupViewPager(state.types, state.labels)
                    }
                    // The text appearance is applied first because a style can set its own colour,
                    // and the following setTextColor must override it with the state's colour.
                    binding.favoriteRoutesCarNumber.setTextAppearance(state.carNumberTextStyle)
                    binding.favoriteRoutesCarNumber.setTextColor(resources.getColor(state.carNumberTextColor, null))
                    binding.favoriteRoutesCarNumber.setText(state.carNumber)
                }
        }
    }

    private fun setupUi() {
        val binding = requireBinding()
        setupToolbar()
        with(binding) {
            editCarInfoButton.setDelayClickListener {
                viewModel.onChangeCarNumberClick()
            }
        }
    }

    private fun setupToolbar() {
        val toolbar = requireBinding().toolbar
        toolbar.setNavigationOnClickListener {
            // Routing the toolbar arrow through the dispatcher sends it to the same callback, so
            // it obeys the backEnabled check.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.chat -> {
                    openChat()
                    true
                }
                else -> false
            }
        }
    }


    /**
     * A new adapter is created on every call. tabNames is indexed by page position, so it needs at
     * least as many entries as types. Swiping is disabled, so pages change only by tapping tabs.
     */
    private fun setupViewPager(types: List<PersonalRouteType>, tabNames: List<String>): ViewPager2 {
        val binding = requireBinding()
        val viewPager = binding.viewPager.apply {
            adapter = CourierRoutesPageAdapter(this@CourierRoutesFragment, whId, routeId, types)
            isUserInputEnabled = false
        }
        TabLayoutMediator(binding.tabLayout, viewPager) { tab, position ->
            tab.text = tabNames[position]
        }.attach()
        return viewPager
    }

    private fun observeNavigationActions() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.navigateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { action ->
                when (action) {
                    is ChangeCarNumber -> {
                        ChangeCarNumberFragment.newInstance(action.carInfo).apply {
                            isCancelable = true
                            // The confirmed value goes to viewModel.setCarNumber. The new number
                            // then reaches the screen through stateFlow, not from the dialog.
                            onConfirmButtonListener = { carInfoFromDlg ->
                                viewModel.setCarNumber(carInfoFromDlg)
                                dismiss()
                            }
                        }.showOnce(parentFragmentManager)
                    }
                    is ReturnBack -> {
                        // Only the exact value "box" opens the box warehouse screen. Any other
                        // destination opens the Ms screen. Both calls clear the back stack up to
                        // courierRoutesFragment.
                        if (action.destination == "box") {
                            navigateSafeClearBackStack(
                                R.id.courierWarehousesBoxFragment,
                                R.id.courierRoutesFragment
                            )
                        } else {
                            navigateSafeClearBackStack(
                                R.id.courierWarehousesMsFragment,
                                R.id.courierRoutesFragment
                            )
                        }
                    }
                    is BlockScreen -> {
                        onQueueStatusChanged(action.isQueueActive)
                    }
                }
            }
        }
    }

    /**
     * While the queue is active, the back arrow is hidden, the car number view is disabled and
     * back presses are ignored. False restores all three.
     */
    internal fun onQueueStatusChanged(isQueueActive: Boolean) {
        val binding = requireBinding()
        backEnabled = !isQueueActive
        binding.toolbar.navigationIcon =
            if (isQueueActive) null else getDrawableCompat(R.drawable.ic_back_arrow)
        binding.favoriteRoutesCarNumber.isEnabled = !isQueueActive
    }

    override fun onDestroyView() {
        // The adapter is cleared while the binding is still available, so the pager drops its
        // adapter before the view goes away.
        requireBinding().viewPager.adapter = null
        super.onDestroyView()
    }


}
