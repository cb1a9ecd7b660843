/*
 * Shows a bottom dialog with a camera icon and the caller's texts. Whichever button is pressed,
 * the dialog is dismissed first and then the matching caller callback runs.
 */
package ru.wb.go.ui.courierwarehouses.carphoto

import androidx.fragment.app.FragmentManager
import ru.wb.go.R
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom

fun showPhotosRequestDialog(
    childFragmentManager: FragmentManager,
    title: String,
    content: String,
    rejectButton: String,
    confirmButton: String,
    onRejectButtonClick:  () -> Unit,
    onConfirmButtonClick: () -> Unit,
) {

    // Skips showing when a fragment with the shared tag already exists, so repeated calls do not
    // stack dialogs. Any other dialog shown under the same tag also blocks this one.
    if (
        childFragmentManager.findFragmentByTag(
            BaseDefaultDialogBottom.TAG
        ) == null) {
        val dialogCommissionDiscrepancies = BaseDefaultDialogBottom.defaultInstance(
            icon = R.drawable.ic_camera_2,
            title = title,
            confirmButton = confirmButton,
            rejectButton = rejectButton,
            content = content
        ).apply {
            // With this false, back press and outside taps cannot close the dialog, so one of the
            // two buttons must be chosen.
            isCancelable = false
            onRejectButtonListener = {
                dismiss()
                onRejectButtonClick()
            }
            onConfirmButtonListener = {
                dismiss()
                onConfirmButtonClick()
            }
        }

        dialogCommissionDiscrepancies.show(
            childFragmentManager,
            BaseDefaultDialogBottom.TAG
        )
    }

}
