/*
 * Base for fragments that inflates a layout given to the constructor, ties LiveData observers to
 * the view lifecycle, turns BaseError into a dialog and manages a progress dialog. Blocking errors
 * get a fixed non-cancelable dialog on the child fragment manager; the rest go to
 * BaseDefaultDialogBottom on the parent manager. The progress dialog is shown on the parent
 * manager under one fixed tag.
 */
package ru.wb.go.core.ui.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.dialogs.ProgressDialogFragment
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.extensions.showOnce

/**
 * With the default of 0, Fragment inflates no view unless a subclass overrides onCreateView.
 */
abstract class BaseFragment(
    @LayoutRes layoutResId: Int = LAYOUT_ID
) : Fragment(layoutResId) {

    /**
     * viewLifecycleOwner throws outside the view's lifetime, so call this only between
     * onCreateView and onDestroyView.
     */
    fun <T> LiveData<T>.observe(observer: (T) -> Unit) {
        observe(viewLifecycleOwner, Observer<T> { observer(it) })
    }

    /**
     * The member and the extension share one JVM signature, so one needs another JVM name.
     */
    @JvmName("observeLiveData")
    fun <T> observe(liveData: LiveData<T>, observer: (T) -> Unit) = liveData.observe(observer)

    protected fun showErrorDialog(
        baseError: BaseError,
        singleButton: Boolean = true,
        onConfirm: () -> Unit = {}
    ) {
        // A blocking error ignores its own title, message, singleButton and onConfirm.
        if (baseError.isBlocking) showBlockingErrorDialog() else showAppErrorDialog(
            baseError,
            onConfirm,
            singleButton
        )
    }

    private fun showBlockingErrorDialog() {
        val dialogFragment: BaseDefaultDialogBottom = BaseDefaultDialogBottom.singleButtonInstance(
            icon = R.drawable.ic_mobile_change,
            title = getString(R.string.change_device_dialog_title),
            buttonText = getString(R.string.change_device_dialog_positive_button_text),
            content = getString(R.string.change_device_dialog_message),
            isShowVersion = true
        )
        // Back presses and outside taps cannot close it.
        dialogFragment.setCancelable(false)
        dialogFragment.onConfirmButtonListener = {
            dialogFragment.openChat()
        }
        dialogFragment.showOnce(childFragmentManager)
    }

    private fun showAppErrorDialog(
        baseError: BaseError,
        onConfirm: () -> Unit = {},
        singleButton: Boolean
    ) =
        if (singleButton) {
            BaseDefaultDialogBottom.showErrorDialog(
                parentFragmentManager,
                baseError,
                onConfirm,
            )
        } else {
            BaseDefaultDialogBottom.showErrorDialogWithTwoButtons(
                parentFragmentManager,
                baseError,
                onConfirm,
            )
        }

    // The progress dialog shown last. Showing only queues its adding to the fragment manager, so a
    // close that comes before the queue runs finds no dialog by its tag: it dismisses this one.
    private var progressDialog: ProgressDialogFragment? = null

    fun showProgressDialog() =
        ProgressDialogFragment.newInstance().also { progressDialog = it }.show(parentFragmentManager, PROGRESS_DIALOG_TAG)

    /**
     * Does nothing if no progress dialog with that tag is present and none shown here is on its way.
     */
    fun closeProgressDialog() {
        (parentFragmentManager.findFragmentByTag(PROGRESS_DIALOG_TAG) as? ProgressDialogFragment ?: progressDialog)?.dismiss()
        // Cleared whether or not a dialog was found, so a second close finds nothing to dismiss.
        progressDialog = null
    }

    private companion object {
        private const val LAYOUT_ID = 0
        const val PROGRESS_DIALOG_TAG = "PROGRESS_DIALOG_TAG"
    }
}
