/*
 * Shows the medical examination instruction screen: a vertical list of instruction bullets taken
 * from the view model's state, a toolbar with back and chat actions, and a button that reports the
 * examination as passed. The button only calls the view model. When navigateFlow then delivers
 * ExaminationCompleted, the fragment moves to the second checklist step. Both flows are collected
 * in the view lifecycle scope, so each recreated view starts fresh collectors.
 */
package ru.wb.go.ui.driverexamination.medical.instruction

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.R
import ru.wb.go.core.ui.base.mvvm.BaseStatefulFragment
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.popBackStack
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.databinding.MedicalExaminationInstructionFragmentBinding
import ru.wb.go.ui.driverexamination.medical.instruction.action.ExaminationCompleted
import ru.wb.go.ui.driverexamination.medical.instruction.adapter.BulletListAdapter

class MedicalExaminationInstructionFragment :
    BaseStatefulFragment<MedicalExaminationInstructionViewModel, MedicalExaminationInstructionFragmentBinding>(
        MedicalExaminationInstructionFragmentBinding::inflate
    ) {

    override val viewModel: MedicalExaminationInstructionViewModel by viewModel()
    /**
     * Created once per fragment instance and reused across view recreations, being attached to
     * each new list in setupInstructionList.
     */
    private val instructionAdapter by lazy { BulletListAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupListener()
        // Runs before observeUiState so the adapter is already attached when the first state
        // arrives.
        setupInstructionList()
        observeActions()
        observeUiState()
    }

    private fun setupToolbar() = with(requireBinding().toolbar) {
        setNavigationOnClickListener { popBackStack() }
        setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.chat -> {
                    // Returning true marks the chat item as handled; any other item returns false
                    // so it falls through.
                    openChat(); true
                }

                else -> false
            }
        }
    }

    private fun setupListener() = with(requireBinding()) {
        reserveButton.setDelayClickListener {
            viewModel.medicalExaminationPassed()
        }
    }

    private fun observeActions() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected only while the view lifecycle is at least CREATED; ExaminationCompleted is
            // the only action handled here.
            viewModel.navigateFlow
                .flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.CREATED,
                )
                .collect { action ->
                    when (action) {
                        is ExaminationCompleted -> {
                            navigateSafe(
                                R.id.action_medicalExaminationInstructionFragment_to_driverCheckListFragmentSecondStep
                            )
                        }
                    }
                }
        }
    }

    private fun observeUiState(): Job = with(requireBinding()) {
        // This collects on the view lifecycle, and stops when that lifecycle falls below
        // CREATED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collectLatest { uiState ->
                    instructionList.post {
                        instructionAdapter.submitList(uiState.instruction)
                    }
                }
        }
    }

    private fun setupInstructionList() = with(requireBinding().instructionList) {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Turns off the overscroll edge effect for the list.
        overScrollMode = View.OVER_SCROLL_NEVER
        adapter = instructionAdapter
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached from the list being destroyed before
        // super.onDestroyView().
        requireBinding().instructionList.adapter = null
        super.onDestroyView()
    }
}
