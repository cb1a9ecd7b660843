/*
 * Shows a driver-adding form as a RecyclerView list and hands the user's edits and the submit
 * action to AddingDriverUniversalViewModel. The adapter sends each field change to the view model
 * through updateMap, and the checkbox turns the submit button on or off. Pressing that button
 * calls sendToReg. The view model then replies through navigateFlow: Loading opens the progress
 * dialog, Error closes it, and success closes it and navigates to the confirmation screen. Every
 * stateFlow update resubmits its allCountryList to the adapter.
 */
package ru.wb.go.core.ui.driverslist

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.auth.registration.universal.presentation.UniversalRegistrationAdapter
import ru.wb.go.core.ui.base.activity.listeners.StatusBarListener
import ru.wb.go.core.ui.base.corutine.observeWithLifecycle
import ru.wb.go.core.ui.base.mvvm.BaseStatefulFragment
import ru.wb.go.core.ui.base.mvvm.NavigationAction
import ru.wb.go.core.ui.databinding.AddNewDriverUniversalFragmentBinding
import ru.wb.go.core.utils.extensions.navigateSafe

class AddingDriverUniversalFragment :
    BaseStatefulFragment<AddingDriverUniversalViewModel, AddNewDriverUniversalFragmentBinding>(
        AddNewDriverUniversalFragmentBinding::inflate
    ) {

    /**
     * Built lazily, on first access during setupRecyclerView, so the callbacks use this fragment's
     * binding and view model. requireBinding inside onCheckBoxClicked only works while the view
     * exists.
     */
    private val regAdapter: UniversalRegistrationAdapter by lazy {
        UniversalRegistrationAdapter().apply {

                onCheckBoxClicked = {
                    requireBinding().checkPhoneBtn.isEnabled = it
                }
                onNavigateToOfertaClicked = { navigateSafe(R.id.courierAgreementFragment2) }

                onChangeMap = { id, map ->
                    viewModel.updateMap(id, map)
                }
        }
    }

    override val viewModel: AddingDriverUniversalViewModel by viewModel {
        // The view model gets the parcelable stored under the "UniversalAddingData" argument key,
        // and requireArguments throws if the fragment was created without arguments.
        parametersOf(requireArguments().getParcelable<UniversalAddingData>("UniversalAddingData"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        (activity as StatusBarListener).showStatusBar()
        setupRecyclerView()
        observeUiState()
        with(requireBinding()) {
            checkPhoneBtn.setOnClickListener {
                viewModel.sendToReg()
            }
        }

        // This is collected only while the view is at least STARTED, so a navigation event is not
        // handled while the fragment is stopped.
        viewModel.navigateFlow.observeWithLifecycle(
            lifecycleOwner = viewLifecycleOwner, minActiveState = Lifecycle.State.STARTED
        ) { action: NavigationAction ->
            when (action) {

                is AddingDriverUniversalNavigateState.NavigateToSuccess -> {
                    closeProgressDialog()
                    findNavController().navigate(
                        AddingDriverUniversalFragmentDirections.actionAddingDriverUniversalFragmentToDriverConfirmationUniversalFragment(
                            action.data
                        )
                    )
                }

                AddingDriverUniversalNavigateState.Loading -> {
                    showProgressDialog()
                }

                AddingDriverUniversalNavigateState.Error -> {
                    closeProgressDialog()
                }
            }
        }
    }

    private fun observeUiState(): Job = with(requireBinding()) {
        viewModel.baseError.observe(viewLifecycleOwner) { error ->
            showErrorDialog(error)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collectLatest { state ->
                    universalRegistrationForm.post {
                        regAdapter.submitList(state.allCountryList)
                    }
                }
        }
    }

    private fun setupRecyclerView() = with(requireBinding().universalRegistrationForm) {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = regAdapter
    }
}
