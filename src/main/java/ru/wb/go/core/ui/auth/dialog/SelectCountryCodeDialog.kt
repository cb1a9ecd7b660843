/*
 * Bottom-sheet dialog that lists countries from SelectCountryViewModel and passes the tapped
 * CountryModel to onSelectListener. Create it through newInstance so the IS_ADDING_DRIVER argument
 * exists before onViewCreated reads it. The view model is first told which list to prepare, and
 * each emitted state then replaces the adapter's list.
 */
package ru.wb.go.core.ui.auth.dialog

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.domain.selectcountry.CountryModel
import ru.wb.go.core.ui.base.corutine.observeWithLifecycle
import ru.wb.go.core.ui.base.mvvm.BaseStatefulBottomSheetDialog
import ru.wb.go.core.ui.databinding.SelectCountryCodeDialogFragmentBinding
import ru.wb.go.core.ui.select_country.SelectCountryViewModel
import ru.wb.go.core.ui.select_country.adapter.SelectCountryAdapter
import ru.wb.go.core.ui.select_country.state.SelectCountryState

class SelectCountryCodeDialog : BaseStatefulBottomSheetDialog<SelectCountryViewModel, SelectCountryCodeDialogFragmentBinding> {

    constructor(): super(SelectCountryCodeDialogFragmentBinding::inflate)

    override val viewModel: SelectCountryViewModel by viewModel()

    /**
     * requireArguments throws if the dialog was built with the bare constructor, because no
     * arguments bundle was set.
     */
    private val isAddingDriverList: Boolean by lazy { requireArguments().getBoolean(IS_ADDING_DRIVER) }

    private val adapter: SelectCountryAdapter by lazy {
        // The listener is read at tap time, so one assigned after the adapter exists still gets
        // clicks; while it is null, taps do nothing.
        SelectCountryAdapter { countryModel ->
            onSelectListener?.invoke(countryModel)
        }
    }
    var onSelectListener: ((CountryModel) -> Unit)? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOpenedHeight(false)
        setCancelable(true)
        // The flag becomes true or null, never false: newInstance() with the default passes null.
        viewModel.onInitViews(if (isAddingDriverList) true else null)
        with(ui.selectCountryRecycler) {
            adapter = this@SelectCountryCodeDialog.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        viewModel.stateFlow.observeWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) {
            observeCountryList(it)
        }
    }

    private fun observeCountryList(state: SelectCountryState) {
        // Each state's allCountryList replaces the whole previous list.
        adapter.submitList(state.allCountryList)
    }

    companion object {
        val TAG = SelectCountryCodeDialog::class.java.name + ".TAG"
        private const val IS_ADDING_DRIVER = "IS_ADDING_DRIVER"

        fun newInstance(isAddingDriverList: Boolean=false) = SelectCountryCodeDialog().apply {
            arguments = bundleOf(IS_ADDING_DRIVER to isAddingDriverList)
        }
    }
}
