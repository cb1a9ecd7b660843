/*
 * Bottom-sheet base class that adds a view model to the binding base class. Subclasses supply
 * viewModel, and errors are shown through a private helper that opens the shared bottom error
 * dialog on the parent fragment manager.
 */
package ru.wb.go.core.ui.base.bottomsheet.mvvm

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.base.BaseError
import ru.wb.go.core.ui.base.bottomsheet.BaseBindingBottomSheetFragment

abstract class BaseMvvmBottomSheetFragment<VB : ViewBinding, VM : ViewModel> :
    BaseBindingBottomSheetFragment<VB>() {

    protected abstract val viewModel: VM

    protected fun showErrorDialog(baseError: BaseError) {
        showAppErrorDialog(baseError)
    }

    private fun showAppErrorDialog(baseError: BaseError) {
        BaseDefaultDialogBottom.showErrorDialog(parentFragmentManager, baseError)
    }
}
