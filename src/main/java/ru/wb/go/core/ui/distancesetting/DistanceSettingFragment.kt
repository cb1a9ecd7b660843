/*
 * Runs a settings screen of five switches and a phone field, wired to DistanceSettingViewModel.
 * User actions go one way, from switch listeners and the replace-token button into view-model
 * calls. State comes back through uiState, the phone-error flow and inputCourierPhone, and
 * overwrites the views. onViewCreated starts observing before it attaches listeners.
 */
package ru.wb.go.core.ui.distancesetting

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.databinding.DistanceSettingFragmentBinding
import ru.wb.go.core.ui.distancesetting.model.DistanceSettingUiModel
import ru.wb.go.core.utils.extensions.setDelayClickListener

class DistanceSettingFragment :
  BaseServiceFragment<DistanceSettingViewModel, DistanceSettingFragmentBinding>(
    DistanceSettingFragmentBinding::inflate
  ) {

  /**
   * Koin resolves this view model lazily through its viewModel delegate, scoped to this fragment.
   */
  override val viewModel: DistanceSettingViewModel by viewModel()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupUI()
  }

  private fun setupUI() {
    observeUiState()
    initListeners()
  }

  private fun initListeners() {
    with(ui) {
      toolbarLayout.back.setOnClickListener {
        findNavController().popBackStack()
      }
      warehouseSwitch.setOnCheckedChangeListener { _, checked ->
        viewModel.onWarehouseSwitchClicked(isChecked = checked)
      }
      officeSwitch.setOnCheckedChangeListener { _, checked ->
        viewModel.onOfficeSwitchClicked(isChecked = checked)
      }
      clientSwitch.setOnCheckedChangeListener { _, checked ->
        viewModel.onClientSwitchClicked(isChecked = checked)
      }
      mzSwitch.setOnCheckedChangeListener { _, checked ->
        viewModel.onMzSwitchClicked(isChecked = checked)
      }
      selfCourierSwitch.setOnCheckedChangeListener { _, checked ->
        viewModel.setCourierToken(isChecked = checked)
      }
      replaceTokenButton.setDelayClickListener {
        val phone = searchEditText.text.toString()
        // An empty field sends nothing, so this button never passes a blank phone to the view
        // model.
        if (phone.isNotEmpty()) {
          viewModel.inputCourierPhoneHandler(phone)
        }
      }
    }
  }

  private fun observeUiState() {
    with(ui) {
      viewLifecycleOwner.lifecycleScope.launch {
        // CREATED keeps collection running while the view exists, even when stopped. collectLatest
        // cancels an unfinished render block once a newer model arrives.
        viewModel.uiState
          .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
          .collectLatest { model: DistanceSettingUiModel ->
            toolbarLayout.toolbarTitle.text = model.title
            // Setting isChecked to a different value also fires that switch's change listener, so
            // each changed flag in the model is passed back to the matching view-model method.
            warehouseSwitch.isChecked = model.isWarehouseEnabled
            officeSwitch.isChecked = model.isOfficeEnabled
            clientSwitch.isChecked = model.isClientEnabled
            mzSwitch.isChecked = model.isMzEnabled
            selfCourierSwitch.isChecked = model.isCourierTokenEnabled
            // The phone input frame shows only while the courier-token switch is on, and GONE also
            // frees its layout space.
            inputTextFrame.visibility = if (model.isCourierTokenEnabled) {
              View.VISIBLE
            } else {
              View.GONE
            }
          }
      }
      viewLifecycleOwner.lifecycleScope.launch {
        // Errors are collected without a lifecycle state bound, for as long as the view's
        // lifecycleScope lives.
        viewModel.inputCourierPhoneError
          .collectLatest { error ->
            searchEditText.setError(error)
          }
      }
      // Each emitted phone replaces whatever text the user has typed into searchEditText.
      observe(viewModel.inputCourierPhone) { phone ->
        searchEditText.setText(phone)
      }
    }
  }
}
