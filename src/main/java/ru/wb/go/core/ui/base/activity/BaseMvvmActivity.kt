/*
 * Extends the binding activity base so each subclass must also supply its ViewModel.
 */
package ru.wb.go.core.ui.base.activity

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

abstract class BaseMvvmActivity
<VB: ViewBinding, VM: ViewModel>: BaseBindingActivity<VB>() {
    protected abstract val viewModel: VM
}
