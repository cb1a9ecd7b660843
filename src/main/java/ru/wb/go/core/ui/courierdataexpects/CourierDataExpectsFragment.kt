/*
 * Waits on the result of registration data. The button asks the view model to check the status
 * again. Observers show progress, block the button while a check runs, and route by the result: to
 * the access denied screen, to the data type screen, through the activity to the app loader, or to
 * a dialog that explains refused documents and then opens the form with them.
 */
package ru.wb.go.core.ui.courierdataexpects

import android.os.Bundle
import android.view.View
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.courierdataexpects.CouriersCompleteRegistrationViewModel.CourierDataExpectsNavAction
import ru.wb.go.core.ui.courierdataexpects.CouriersCompleteRegistrationViewModel.CourierDataExpectsProgressState
import ru.wb.go.core.ui.databinding.CourierDataExpectsFragmentBinding
import ru.wb.go.core.ui.support.DialogListener
import ru.wb.go.core.utils.extensions.navigateSafe

/**
 * The data sent at registration awaits approval; the status is asked again on demand.
 */
class CourierDataExpectsFragment :
    BaseServiceFragment<CouriersCompleteRegistrationViewModel, CourierDataExpectsFragmentBinding>(
        CourierDataExpectsFragmentBinding::inflate
    ) {

    /**
     * The view model comes from Koin without parameters.
     */
    override val viewModel: CouriersCompleteRegistrationViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as NavToolbarListener).hideToolbar()
        (activity as NavDrawerListener).lockNavDrawer()
        ui.updateStatus.setOnClickListener { viewModel.onUpdateStatusClick() }
        // Observers are attached after the click listener, so a tap cannot happen before the
        // screen reacts to progress.
        initObservers()
    }

    private fun initObservers() {
        viewModel.baseError.observe(viewLifecycleOwner) { showErrorDialog(it) }

        viewModel.progressState.observe(viewLifecycleOwner) {
            // Only ProgressData counts as loading. Any other progress state hides the progress
            // view and enables the button again.
            val inProgress = it == CourierDataExpectsProgressState.ProgressData
            ui.progress.visibility = if (inProgress) View.VISIBLE else View.GONE
            ui.updateStatus.isEnabled = !inProgress
        }

        viewModel.navigationState.observe(viewLifecycleOwner) {
            when (it) {
                CourierDataExpectsNavAction.NavigateToAccessDenied -> navigateSafe(
                    CourierDataExpectsFragmentDirections.actionCourierDataExpectsFragmentToAccessDeniedFragment()
                )

                CourierDataExpectsNavAction.NavigateToDataType -> navigateSafe(
                    CourierDataExpectsFragmentDirections.actionCourierDataExpectsFragmentToCourierDataTypeFragment()
                )

                // This route goes through the activity instead of the nav controller, so the host
                // has to implement DialogListener or the cast throws.
                CourierDataExpectsNavAction.NavigateToCouriers ->
                    (activity as DialogListener).goToAppLoaderFragment()

                is CourierDataExpectsNavAction.NavigateToUpdateDocumentsError -> showDocumentsErrorDialog(it)
            }
        }
    }

    /**
     * The documents were refused: after the reason the form opens with them for correction.
     */
    private fun showDocumentsErrorDialog(state: CourierDataExpectsNavAction.NavigateToUpdateDocumentsError) {
        // A dialog that is already shown under this tag makes this return. A repeated emission
        // then does not stack a second dialog.
        if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) != null) return
        BaseDefaultDialogBottom.singleButtonInstance(
            R.drawable.ic_error,
            getString(R.string.registration_impossible_msg),
            getString(R.string.fix_info_dialog_button),
            state.errorMessage,
        ).apply {
            // The dialog cannot be dismissed by back or by tapping outside it. Only the button
            // closes it.
            isCancelable = false
            // The qualified receiver is needed because inside apply `this` is the dialog, and an
            // unqualified navigateSafe would resolve against it. The form gets the refused docs
            // and their own form type.
            onConfirmButtonListener = {
                dismiss()
                this@CourierDataExpectsFragment.navigateSafe(
                    CourierDataExpectsFragmentDirections.actionCourierDataExpectsFragmentToRegistrationUniversalFragment(
                        state.docks, state.docks.universalFormType
                    )
                )
            }
        }.show(childFragmentManager, BaseDefaultDialogBottom.TAG)
    }
}
