/*
 * Shows the profile screen with name and phone, and runs account deletion. A click on the delete
 * button asks the view model to confirm. The view model sends back dialog data, and the dialog's
 * confirm button calls killSelf. The exit value then picks one of two navigation targets. Every
 * observer is bound to viewLifecycleOwner, so updates stop when the view is destroyed.
 */
package ru.wb.go.ui.profile

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.R
import ru.wb.go.core.ui.base.BaseDefaultDialogBottomDeleteSelfCheckBox
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.databinding.ProfileFragmentBinding

class ProfileFragment : BaseServiceFragment<ProfileViewModel, ProfileFragmentBinding>(ProfileFragmentBinding::inflate) {

    override val viewModel: ProfileViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is created enabled, so it takes over back presses while the view lives. It
        // only navigates up when the toolbar back button is visible; otherwise a back press does
        // nothing.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (ui.toolbarLayout.back.visibility == View.VISIBLE)
                        findNavController().navigateUp()
                }
            })

        initView()
        initListeners()
        initObservers()
    }

    private fun initObservers() {
        viewModel.profileData.observe(viewLifecycleOwner) {
            ui.apply {
                killSelfBtn.isEnabled = it.enableButton
                fio.text = it.fio
                phone.text = it.phone
                // requestDelete switches between the pending-request layout and the delete button,
                // so exactly one of them is shown.
                requestLayout.visibility = if (it.requestDelete) View.VISIBLE else View.GONE
                killSelfBtn.visibility = if (it.requestDelete) View.GONE else View.VISIBLE
                // Colour, text and tint are set only while the button is shown; with a pending
                // request they keep their last values.
                if (!it.requestDelete) {
                    val drawable = killSelfBtn.compoundDrawables[0]
                    // enableButton true gives red text and icon; false gives light gray.
                    val color = ContextCompat.getColor(requireContext(),
                        if (it.enableButton) R.color.basicRed else R.color.light_gray)
                    killSelfBtn.setTextColor(color)
                    killSelfBtn.text = it.textButton
                    // mutate gives this drawable its own state, so the tint does not spread to
                    // other users of the same resource. If there is no left drawable, tinting is
                    // skipped.
                    drawable?.let { dr -> DrawableCompat.setTint(DrawableCompat.wrap(dr).mutate(), color) }
                    killSelfBtn.setCompoundDrawables(drawable, null, null, null)
                }
            }
        }
        viewModel.exit.observe(viewLifecycleOwner) {
            // false leads to the success screen, true to the driver deletion screen.
            if (!it)
                findNavController().navigate(ProfileFragmentDirections.actionProfileFragmentToKillSelfSuccessFragment())
            else
                findNavController().navigate(ProfileFragmentDirections.actionProfileFragmentToDriverKillSelfFragment())
        }

        viewModel.waitLoader.observe(viewLifecycleOwner) {
            // Only Wait and Complete are acted on; any other WaitLoader value leaves the progress
            // dialog as it is.
            if (it == WaitLoader.Wait)
                showProgressDialog()
            else if (it == WaitLoader.Complete)
                closeProgressDialog()

        }
        viewModel.dlg.observe(viewLifecycleOwner) {
            confirmKillDlg(it)
        }
        viewModel.baseError.observe(viewLifecycleOwner) { err ->
            showErrorDialog(err)
        }
    }


    private fun initView() {
        (activity as NavToolbarListener).hideToolbar()
        (activity as NavDrawerListener).lockNavDrawer()

        ui.toolbarLayout.toolbarTitle.text = getText(R.string.profile_title)
        ui.toolbarLayout.back.setOnClickListener { findNavController().popBackStack() }
    }

    private fun initListeners() {
        ui.killSelfBtn.setOnClickListener {
            viewModel.confirmDeleteAccount()
        }
        ui.requestCancelBtn.setOnClickListener {
            viewModel.cancelDeleteAccount()
        }
    }

    /**
     * Builds the deletion confirmation dialog from the view model's title, confirm text and
     * caption. Inside the let block, dlg names the dialog and no longer the data.
     */
    private fun confirmKillDlg(dlg: ProfileViewModel.Companion.DlgData) {
        dlg.dlgTitle.let {
            val dlg = BaseDefaultDialogBottomDeleteSelfCheckBox.defaultInstance(
                R.drawable.ic_loading_problems,
                title = it,
                confirmButton = dlg.confirmText,
                rejectButton = getString(R.string.dialog_button_cancel),
                dlg.caption
            )

            // Not cancelable, so only the two buttons can close the dialog.
            dlg.isCancelable = false

            dlg.onRejectButtonListener = { dlg.dismiss() }

            // Confirm calls killSelf before dismissing; the result comes back through the exit and
            // waitLoader observers.
            dlg.onConfirmButtonListener = {
                viewModel.killSelf()
                dlg.dismiss()
            }

            dlg.show(childFragmentManager, BaseDefaultDialogBottomDeleteSelfCheckBox.TAG)
        }
    }

}
