/*
 * Lets the user pick one of two radio options, tick a checkbox and submit, while
 * CourierDataTypeViewModel decides what happens and this fragment only renders its state. Input
 * goes out through selectRadio, checkClick, onUpdateStatusClick and showOffer. Results come back
 * as switch, navigation, progress and error LiveData.
 */
package ru.wb.go.core.ui.courierdatatype

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.databinding.CourierDataTypeFragmentBinding
import ru.wb.go.core.utils.SoftKeyboard

class CourierDataTypeFragment(
) : BaseServiceFragment<CourierDataTypeViewModel, CourierDataTypeFragmentBinding>(
    CourierDataTypeFragmentBinding::inflate
) {

    override val viewModel: CourierDataTypeViewModel by viewModel()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before listeners, so any state the view model emits in reaction
        // to a click already has a receiver.
        initView()
        initObserver()
        initListeners()
        initKeyboard()
    }

    private fun initKeyboard() {
        SoftKeyboard.hideKeyBoard(requireActivity())
    }

    private fun initView() {
        (activity as NavToolbarListener).hideToolbar()
    }

    private fun initObserver() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so ui is
        // not touched after that.
        viewModel.baseError.observe(viewLifecycleOwner) { showErrorDialog(it) }

        viewModel.switchState.observe(viewLifecycleOwner) {
            when (it) {
                CourierDataTypeSwitchState.IsEmpty -> {
                    // clearCheck also notifies the radioGroup listener with id -1, so selectRadio
                    // receives that value too.
                    ui.radioGroup.clearCheck()
                    ui.completeType.isEnabled = false
                }
                is CourierDataTypeSwitchState.Agree -> ui.completeType.isEnabled = it.agree
                // Checking a radio button from code fires the radioGroup listener, which calls
                // selectRadio again with that button's id.
                CourierDataTypeSwitchState.IsIP -> ui.radioIp.isChecked = true
                CourierDataTypeSwitchState.IsSelfEmployed -> ui.radioSelfEmployed.isChecked = true
            }
        }

        viewModel.navigationState.observe(viewLifecycleOwner) {
            // Each action maps to one generated direction, so every screen change leaves through a
            // single navigate call.
            when(it) {
                CourierDataTypeNavAction.NavigateToAccessDenied ->findNavController().navigate(
                    CourierDataTypeFragmentDirections
                        .actionCourierDataTypeFragmentToAccessDeniedFragment()
                )
                CourierDataTypeNavAction.NavigateToCompleteRegistration -> findNavController().navigate(
                    CourierDataTypeFragmentDirections
                        .actionCourierDataTypeFragmentToCourierDataExpectsFragment()
                )
                CourierDataTypeNavAction.ShowOffer -> findNavController().navigate(
                    CourierDataTypeFragmentDirections
                        .actionCourierDataTypeFragmentToCourierAgreementFragment2()
                )
            }
        }

        viewModel.progressStateData.observe(viewLifecycleOwner) {
            when (it) {
                CourierDataTypeProgressState.Complete -> ui.progress.visibility = View.GONE
                CourierDataTypeProgressState.ProgressData -> ui.progress.visibility = View.VISIBLE
            }
        }
    }

    private fun initListeners() {
        with(ui) {
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                viewModel.selectRadio(checkedId)
            }

            completeType.setOnClickListener {
                // Only the self-employed button's state is sent, so having the other option
                // checked and having nothing checked both arrive as false.
                viewModel.onUpdateStatusClick(radioSelfEmployed.isChecked)
            }

            checkBox.setOnClickListener {
                // The click has already toggled the checkbox, so isChecked is its new state.
                viewModel.checkClick(checkBox.isChecked)
            }

            showOffer.setOnClickListener {
                viewModel.showOffer()
            }
        }
    }

}
