/*
 * Drives a driver checklist screen from a view model: the state flow marks which examination steps
 * are done and which is next, and a separate navigation flow opens a reservation dialog or
 * restarts the activity. onViewCreated wires the toolbar, the reserve button, both flow collectors
 * and a back handler, all bound to the view lifecycle. The reserve button hands off to
 * viewModel.reserve(), whose results arrive back through these flows.
 */
package ru.wb.go.ui.driverexamination.medical

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.R
import ru.wb.go.core.domain.network.entity.selfpark.step.DriverExaminationStep
import ru.wb.go.core.ui.base.mvvm.BaseStatefulFragment
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.extensions.blockUI
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.restartActivity
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.core.utils.extensions.showOnce
import ru.wb.go.core.utils.extensions.unblockUI
import ru.wb.go.databinding.DriverCheckListFragmentBinding
import ru.wb.go.ui.app.AppActivity
import ru.wb.go.ui.driverexamination.medical.action.Reserved
import ru.wb.go.ui.driverexamination.medical.action.WaitReserve
import ru.wb.go.ui.driverexamination.medical.dialog.SelfParkReserveDialog

class DriverCheckListFragment :
    BaseStatefulFragment<DriverCheckListViewModel, DriverCheckListFragmentBinding>(
        DriverCheckListFragmentBinding::inflate
    ) {

    /**
     * Resolved by Koin and scoped to this fragment.
     */
    override val viewModel: DriverCheckListViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupListeners()
        observeExaminationStep()
        observeNavigationActions()
        // Registered with viewLifecycleOwner, so it is removed when the view is destroyed; it
        // requires the host activity to be an AppActivity.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (activity as AppActivity).showExitDialog()
                }
            }
        )
    }

    private fun observeExaminationStep() = with(requireBinding()) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Rendering runs only while the view is at least STARTED, and each new state replaces
            // the previous render.
            viewModel.stateFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collectLatest { state ->
                    setup(state.status)
                    // While a request is in flight, touches on the whole activity are blocked and
                    // the progress indicator is shown; both are undone on the next idle state.
                    if (state.inProgress) {
                        requireActivity().blockUI()
                        progress.show()
                    } else {
                        requireActivity().unblockUI()
                        progress.hide()
                    }
                }
        }
    }

    private fun observeNavigationActions() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.navigateFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect { action ->
                    when (action) {
                        is WaitReserve -> {
                            // showOnce on the child manager guards against a duplicate dialog on
                            // repeated WaitReserve emissions.
                            SelfParkReserveDialog.newInstance(
                                startDateInMillis = action.startDate
                            ).showOnce(childFragmentManager)
                        }
                        is Reserved -> {
                            // A finished reservation restarts the activity.
                            restartActivity()
                        }
                    }
                }
        }
    }

    /**
     * Each step marks earlier items accepted and enables only the current one. For CAR_CHECK, the
     * examination item shows as accepted and the transport item becomes clickable. The reserve
     * button is enabled only at ON_GATE. For null or any other step, views keep their previous
     * state.
     */
    private fun setup(driverExaminationStep: DriverExaminationStep?) = with(requireBinding()) {
        when (driverExaminationStep) {
            DriverExaminationStep.START -> {
                passExaminationItem.apply {
                    setItemEnabled(true)
                    setOnItemClickListener {
                        navigateSafe(R.id.action_driverCheckListFragment_to_medicalExaminationInstructionFragment)
                    }
                }
            }
            DriverExaminationStep.CAR_CHECK -> {
                passExaminationItem.setAccepted(true)
                acceptTransportItem.apply {
                    setItemEnabled(true)
                    setOnItemClickListener {
                        navigateSafe(R.id.action_driverCheckListFragmentSecondStep_to_acceptTransportFragment)
                    }
                }
            }
            DriverExaminationStep.ON_GATE -> {
                reserveButton.isEnabled = true
                passExaminationItem.setAccepted(true)
                acceptTransportItem.setAccepted(true)
            }
            else -> Unit
        }
    }

    private fun setupToolbar() = requireBinding().run {
        toolbar.setOnMenuItemClickListener {
            // Returning true consumes the chat item click; other items fall through to default
            // handling.
            return@setOnMenuItemClickListener when (it.itemId) {
                R.id.chat -> {
                    openChat()
                    true
                }
                else -> false
            }
        }
    }

    private fun setupListeners() = requireBinding().run {
        // Reservation starts from the view model; its outcome returns through stateFlow and
        // navigateFlow.
        reserveButton.setDelayClickListener { viewModel.reserve() }
    }
}
