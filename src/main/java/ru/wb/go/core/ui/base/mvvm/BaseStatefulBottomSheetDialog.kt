package ru.wb.go.core.ui.base.mvvm

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Bottom sheet with a view model, like BaseStatefulFragment for fragments.
 */
abstract class BaseStatefulBottomSheetDialog<VM : StatefulViewModel<*>, VB : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseBottomSheetDialog<VB>(inflate) {

    protected abstract val viewModel: VM
}
