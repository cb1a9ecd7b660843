/*
 * Drives a driver's home screen from the view model. onViewCreated sets up the host activity,
 * LiveData observers, click listeners, and collectors for the UI-state and navigation flows. It
 * then asks the view model to refresh, once everything is listening. Each emitted UI state first
 * decides which of the two bottom sheets is expanded and then fills in the assigned-warehouse
 * sheet. Navigation actions either move to examination screens, removing this screen from the back
 * stack, or hand a geo URI to an external map app. Warehouse item states appear as a single-button
 * dialog that cannot be cancelled.
 */
package ru.wb.go.ui.driverexamination.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.R
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.base.activity.listeners.KeyboardListener
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.base.mvvm.BaseStatefulFragment
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.extensions.expanded
import ru.wb.go.core.utils.extensions.fitSystemWindowsAndAdjustResize
import ru.wb.go.core.utils.extensions.hidden
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.showOnce
import ru.wb.go.databinding.BottomsheetDialogAssignedWarehouseBinding
import ru.wb.go.databinding.SelfParkHomeFragmentBinding
import ru.wb.go.ui.app.AppActivity
import ru.wb.go.ui.courierwarehouses.state.CourierWarehouseItemState
import ru.wb.go.ui.driverexamination.home.navigation.AcceptCar
import ru.wb.go.ui.driverexamination.home.navigation.ExaminationCompleted
import ru.wb.go.ui.driverexamination.home.navigation.MakeRoute
import ru.wb.go.ui.driverexamination.home.navigation.MedicalExamination
import ru.wb.go.ui.driverexamination.home.navigation.StartExamination
import ru.wb.go.ui.driverexamination.home.state.SelfParkHomeUiState
import ru.wb.go.ui.driverexamination.home.state.SelfParkHomeUiStateUtils

class SelfParkHomeFragment : BaseStatefulFragment<SelfParkHomeViewModel, SelfParkHomeFragmentBinding>(
    SelfParkHomeFragmentBinding::inflate
) {

    /**
     * Lazy, because the binding exists only after the view is inflated, so neither behaviour may
     * be touched before onViewCreated. The first access happens when the first UI state is
     * handled.
     */
    private val waitingWhBottomSheetBehavior by lazy {
        BottomSheetBehavior.from(requireBinding().waitingWarehouseBottomSheet.root)
    }
    private val assignedWhBottomSheetBehavior by lazy {
        BottomSheetBehavior.from(requireBinding().assignedWarehouseBottomSheet.root)
    }

    override val viewModel: SelfParkHomeViewModel by viewModel()

    /**
     * refreshWH is called last, after every observer, collector and listener is registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.fitSystemWindowsAndAdjustResize()
        initView()
        initObservable()
        initListeners()
        observeUiState()
        observeNavigationActions()

        // The callback is tied to viewLifecycleOwner, so it is removed with the view. Because it
        // is created enabled, Back never pops this screen and always shows the exit dialog
        // instead. The host must be an AppActivity or the cast throws.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (activity as AppActivity).showExitDialog()
                }
            }
        )
        viewModel.refreshWH()
    }

    private fun observeUiState() {
        // flowWithLifecycle collects only while the view lifecycle is at least STARTED and
        // restarts collection when it returns to that state. onEach runs before collect for each
        // state, so sheet visibility is set before the assigned sheet's content is filled.
        lifecycleScope.launch {
            viewModel.stateFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach { state -> state.handleBottomSheetByState() }
                .collect { state ->
                    when (state) {
                        is SelfParkHomeUiState.WaitingWarehouse -> {
                        }

                        is SelfParkHomeUiState.AssignedWarehouse -> {
                            updateAssignedWarehouseBottomSheet(state)
                        }

                        is SelfParkHomeUiState.Init -> {
                        }
                    }
                }
        }

        // The support button's chat icon colour follows the offline flag on every change.
        viewModel.offlineMode.observe(viewLifecycleOwner) { isOfflineMode ->
            requireBinding().supportButton.setChatIconColor(isOfflineMode)
        }
    }

    private fun observeNavigationActions() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.navigateFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { action ->
                    val navOptions = NavOptions.Builder()
                        .setPopUpTo(R.id.selfParkHomeFragment, true)
                        .build()
                    when (action) {
                        is StartExamination -> navigateSafe(
                            R.id.driverCheckListFragment,
                            options = navOptions
                        )

                        is MedicalExamination -> navigateSafe(
                            R.id.medicalExaminationInstructionFragment,
                            options = navOptions
                        )

                        is MakeRoute -> {
                            // With lat 55.75 and long 37.61 the data becomes "geo:55.75,37.61".
                            // When no installed app can handle it, the exception is swallowed and
                            // nothing is shown.
                            Intent(Intent.ACTION_VIEW).apply {
                                data = Uri.parse("geo:${action.coordinate.lat},${action.coordinate.long}")
                                try {
                                    startActivity(this)
                                } catch (e: ActivityNotFoundException) {
                                    // No application on the device handles map intents.
                                }
                            }
                        }

                        is AcceptCar -> navigateSafe(
                            R.id.driverCheckListFragmentSecondStep,
                            options = navOptions
                        )

                        is ExaminationCompleted -> navigateSafe(
                            R.id.driverCheckListFragmentThirdStep,
                            options = navOptions
                        )
                    }
                }
        }
    }

    /**
     * Runs for every emitted state. WaitingWarehouse and AssignedWarehouse each expand exactly one
     * sheet and hide the other. Init hides both.
     */
    fun SelfParkHomeUiState.handleBottomSheetByState() {
        when (this) {
            is SelfParkHomeUiState.WaitingWarehouse -> {
                waitingWhBottomSheetBehavior.expanded()
                assignedWhBottomSheetBehavior.hidden()
            }

            is SelfParkHomeUiState.AssignedWarehouse -> {
                waitingWhBottomSheetBehavior.hidden()
                assignedWhBottomSheetBehavior.expanded()
            }

            is SelfParkHomeUiState.Init -> {
                assignedWhBottomSheetBehavior.hidden()
                waitingWhBottomSheetBehavior.hidden()
            }
        }
    }

    /**
     * Called on every AssignedWarehouse emission. The click lambdas capture this model, so
     * rebinding them each time makes clicks act on the latest warehouseInfo rather than an earlier
     * one.
     */
    fun updateAssignedWarehouseBottomSheet(model: SelfParkHomeUiState.AssignedWarehouse) {
        val binding = requireBinding().assignedWarehouseBottomSheet

        binding.titleTextView.text = model.title
        binding.warehouseTitle.text = model.warehouseInfo.name
        binding.warehouseAddress.text = model.warehouseInfo.address

        binding.pickupStatusButton.setDelayClickListener {
            viewModel.onArrivedClicked(model.warehouseInfo)
        }

        binding.makeRouteButton.setDelayClickListener {
            viewModel.onMakeRouteClicked(model.warehouseInfo)
        }

        initAssignedWarehouseListeners(binding, model)
    }

    /**
     * Sets the arrived and route listeners with the same model, and also the need-help listener,
     * which the caller does not set.
     */
    private fun initAssignedWarehouseListeners(
        binding: BottomsheetDialogAssignedWarehouseBinding,
        model: SelfParkHomeUiState.AssignedWarehouse
    ) {
        binding.pickupStatusButton.setDelayClickListener {
            viewModel.onArrivedClicked(model.warehouseInfo)
        }
        binding.makeRouteButton.setDelayClickListener {
            viewModel.onMakeRouteClicked(model.warehouseInfo)
        }
        binding.needHelpButton.setDelayClickListener {
            // Help is delegated to SelfParkHomeUiStateUtils, and the view model is not involved.
            SelfParkHomeUiStateUtils.onNeedHelpClicked(this)
        }
    }

    /**
     * The host activity must implement NavToolbarListener and KeyboardListener. The toolbar is
     * hidden and pan mode is requested once per view creation.
     */
    private fun initView() {
        (activity as NavToolbarListener).hideToolbar()
        (activity as KeyboardListener).panMode()
    }

    private fun initObservable() {
        viewModel.baseError.observe(viewLifecycleOwner) {
            showErrorDialog(it)
        }
        // Only Wait and Complete change the progress dialog. Any other WaitLoader value leaves it
        // as it is.
        viewModel.waitLoader.observe(viewLifecycleOwner) { waitLoader ->
            if (waitLoader == WaitLoader.Wait) {
                showProgressDialog()
            } else if (waitLoader == WaitLoader.Complete) {
                closeProgressDialog()
            }
        }
        // Each branch assigns all four vals exactly once. The when must therefore cover every
        // CourierWarehouseItemState subtype for the vals to be definitely assigned.
        viewModel.warehouseState.observe {
            val title: Int
            val content: String
            val icon: Int
            val buttonText: Int

            when (it) {
                is CourierWarehouseItemState.NoOrders -> {
                    icon = it.icon
                    title = it.title
                    // title, icon and buttonText stay as resource ids here. content is resolved to
                    // text now, because Blocked needs a format argument.
                    content = getString(it.content)
                    buttonText = it.buttonText

                }

                is CourierWarehouseItemState.Blocked -> {
                    icon = it.icon
                    title = it.title
                    // Blocked's content is a format string that receives wbID as its argument.
                    content = getString(it.content, it.wbID)
                    buttonText = it.buttonText
                }

                is CourierWarehouseItemState.NoTask -> {
                    icon = it.icon
                    title = it.title
                    content = getString(it.content)
                    buttonText = it.buttonText
                }
            }

            // The title and button text ids are resolved to strings here, while the icon is passed
            // through as an id.
            val dialogBottom = BaseDefaultDialogBottom.singleButtonInstance(
                icon,
                getString(title),
                getString(buttonText),
                content
            )
            // Not cancelable, so the dialog closes only through its confirm button.
            dialogBottom.isCancelable = false
            dialogBottom.setOnConfirmButtonListener {
                // Every branch currently dismisses the dialog. The split keeps Blocked separate
                // from NoOrders and NoTask, so each can react differently.
                when (it) {
                    is CourierWarehouseItemState.Blocked -> {
                        dialogBottom.dismiss()
                    }

                    is CourierWarehouseItemState.NoOrders,
                    is CourierWarehouseItemState.NoTask -> {
                       dialogBottom.dismiss()
                    }
                }
            }
            // Shown through childFragmentManager, so the dialog belongs to this fragment rather
            // than to the activity.
            dialogBottom.showOnce(childFragmentManager)
        }
    }

    private fun initListeners() {
        requireBinding().supportButton.setDelayClickListener {
            // openChat is called from the fragment, and each tap goes through
            // setDelayClickListener.
            openChat()
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, including returns from other screens or apps, not only on first
        // display.
        viewModel.resumeInit()
    }

    override fun onStart() {
        super.onStart()
        (activity as NavDrawerListener).showMenuButton()
    }

    override fun onStop() {
        super.onStop()
        (activity as NavDrawerListener).hideMenuButton()
    }
}
