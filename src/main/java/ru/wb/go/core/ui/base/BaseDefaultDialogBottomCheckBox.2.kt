package ru.wb.go.core.ui.base

import androidx.fragment.app.Fragment
import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.ui.R

/**
 * Shows a non-cancelable two-button dialog. Reject only closes it; confirm closes it and then runs
 * onConfirmCallback.
 */
fun Fragment.show5secDialog(onConfirmCallback: () -> Unit, title: String) {
    val fragmentTag = BaseDefaultDialogBottomCheckBox.TAG
    if (parentFragmentManager.findFragmentByTag(fragmentTag) == null) {
        BaseDefaultDialogBottomCheckBox.defaultInstance(
            icon = R.drawable.ic_loading_problems,
            title = title,
            rejectButton = getString(R.string.reject_button_no),
            confirmButton = getString(R.string.confirm_button_yes),
            content = ""
        ).apply {
            // The dialog cannot be closed by back press or an outside tap, so it ends only through
            // one of its two buttons.
            isCancelable = false
            setOnRejectButtonListener {
                dismiss()
            }
            setOnConfirmButtonListener {
                dismiss()
                // The dialog is dismissed before the callback runs, so it is already closing when
                // the caller reacts.
                onConfirmCallback()
            }
        }.show(childFragmentManager, fragmentTag)
    }
}

fun Fragment.showReject5secDialogDefective(
    onConfirmCallback: () -> Unit,
    title: String,
) {
    val fragmentTag = BaseDefaultDialogBottomCheckBox.TAG
    if (parentFragmentManager.findFragmentByTag(fragmentTag) == null) {
        BaseDefaultDialogBottomCheckBox.defaultInstance(
            icon = R.drawable.ic_loading_problems,
            title = title,
            rejectButton = getString(R.string.dialog_button_cancel),
            confirmButton = getString(R.string.dialog_button_confirm),
            content = ""
        ).apply {
            isCancelable = false
            setRejectButtonClicked(true)
            setOnRejectButtonListener {
                dismiss()
            }
            setOnConfirmButtonListener {
                dismiss()
                onConfirmCallback()
            }
            // This waits for view creation because show() does not create the view immediately, so
            // calling it inside apply would be too early.
            setOnViewCreated {
                showErrorContent()
            }
        }.show(childFragmentManager, fragmentTag)
    }
}

fun Fragment.showReject5secDialogNoDefective(
    onConfirmCallback: (status: ClientStatus) -> Unit,
    title: String,
) {
    val fragmentTag = BaseDefaultDialogBottomCheckBox.TAG
    if (parentFragmentManager.findFragmentByTag(fragmentTag) == null) {
        BaseDefaultDialogBottomCheckBox.defaultInstance(
            icon = R.drawable.ic_loading_problems,
            title = title,
            rejectButton = getString(R.string.dialog_button_cancel),
            confirmButton = getString(R.string.dialog_button_confirm),
            content = ""
        ).apply {
            isCancelable = false
            setRejectButtonClicked(true)
            setOnRejectButtonListener {
                dismiss()
            }
            setOnConfirmButtonListener {
                dismiss()
                // it is the ClientStatus that the dialog hands to its confirm listener.
                onConfirmCallback(it)
            }
            setOnViewCreated {
                showCheckBoxContent()
            }
        }.show(childFragmentManager, fragmentTag)
    }
}
