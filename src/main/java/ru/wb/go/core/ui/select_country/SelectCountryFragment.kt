/*
 * Shows a list of countries and turns the user's actions into navigation. Toolbar back, system
 * back and country clicks all go to the view model. The view model emits navigation states and
 * list state through flows, which are collected while the view is at least STARTED, and errors
 * through LiveData, which opens a dialog. One check on the current destination, whether it is
 * selectCountryFragment2, decides both the flag passed to onInitViews and where NavigateToPhone
 * leads.
 */
package ru.wb.go.core.ui.select_country

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.corutine.observeWithLifecycle
import ru.wb.go.core.ui.select_country.adapter.SelectCountryAdapter
import ru.wb.go.core.ui.select_country.state.SelectCountryNavigateState
import ru.wb.go.core.ui.select_country.state.SelectCountryState
import ru.wb.go.core.ui.support.DialogListener
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.popBackStack
import ru.wb.go.core.ui.databinding.FragmentSelectCountryBinding

class SelectCountryFragment : BaseServiceFragment<SelectCountryViewModel, FragmentSelectCountryBinding>(
    FragmentSelectCountryBinding::inflate
) {

    override val viewModel: SelectCountryViewModel by viewModel()
    /**
     * Created lazily on first access and then kept for the fragment instance, so each click
     * callback forwards the chosen model to the same view model.
     */
    private val adapter: SelectCountryAdapter by lazy {
        SelectCountryAdapter { countryModel ->
            viewModel.onClickCountry(countryModel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ui.toolbarLayout.back.setOnClickListener {
            viewModel.onClickBack()
        }

        ui.selectCountryRecycler.also { recyclerView ->
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
        }

        // System back goes through the same onClickBack as the toolbar button, so the view model
        // alone chooses the outcome. Because the callback is tied to viewLifecycleOwner, it is
        // removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onClickBack()
                }
            }
        )

        // On destination selectCountryFragment2 the view model receives false; on any other
        // destination it receives null.
        val switchToSelectCountryFragmentDemo =
            if (findNavController().currentDestination?.id == R.id.selectCountryFragment2) false else null

        // Initialisation is requested before observers are attached. The flows are read only once
        // the view reaches STARTED.
        viewModel.onInitViews(switchToSelectCountryFragmentDemo)
        onObserveData()
    }

    private fun onObserveData() {
        // Each emitted navigation state maps to exactly one action: pop the back stack, go to the
        // phone screen, or hand off to the host activity.
        viewModel.navigateFlow.observeWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { navigateState ->
            when (navigateState) {
                is SelectCountryNavigateState.Back -> {
                    popBackStack()
                }
                is SelectCountryNavigateState.NavigateToPhone -> {
                   navigateToPhone()
                }
                is SelectCountryNavigateState.NavigateToCourierMap -> {
                    navigateToCourierMap()
                }
            }
        }

        viewModel.stateFlow.observeWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { state ->
            observeCountryList(state)
        }

        // Unlike the two flows, baseError is LiveData, observed for as long as the view lifecycle
        // is active.
        viewModel.baseError.observe(viewLifecycleOwner) { value ->
            showErrorDialog(value)
        }
    }

    private fun navigateToPhone(){
        // This repeats the destination check from onViewCreated. From selectCountryFragment2 it
        // follows go_to_oauth; from any other destination it takes the action to the auth phone
        // screen.
        if (findNavController().currentDestination?.id != R.id.selectCountryFragment2) {
            navigateSafe(R.id.action_selectCountryFragment_to_authNumberPhoneFragment)
        } else {
            navigateSafe(R.id.go_to_oauth)
        }
    }

    /**
     * Requires the host activity to implement DialogListener; otherwise the cast throws.
     */
    private fun navigateToCourierMap(){
        (activity as DialogListener).goToCourierLoaderFragment()
    }

    private fun observeCountryList(state: SelectCountryState) {
        // submitList hands the whole new list to the adapter, and the title is set from the same
        // state snapshot.
        adapter.submitList(state.allCountryList)
        ui.selectCountryTitle.text = state.title
    }
}
