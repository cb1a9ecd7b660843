/*
 * Base fragment that inflates a view binding in onCreateView and clears it in onDestroyView. After
 * the view is created, it runs the subclass hooks onInitView and then onObserveData, then
 * optionally links the view model's baseError to an error dialog.
 */
package ru.wb.go.core.ui.base.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import ru.wb.go.core.ui.base.BaseFragment

abstract class BaseStatefulFragment<VM : StatefulViewModel<*>, VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseFragment() {

    private var _binding: VB? = null
    protected val binding: VB? get() = _binding

    /**
     * Throws before onCreateView and after onDestroyView, when the binding is null.
     */
    fun requireBinding() =
        binding ?: throw IllegalStateException("Illegal state to get binding instance")

    protected abstract val viewModel: VM

    /**
     * Subclasses set this to true to show baseError as dialogs. It is read once per view, in
     * onViewCreated.
     */
    protected open val showErrors = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflate(inflater, container, false)
        return _binding?.root ?: View(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInitView(savedInstanceState)
        onObserveData()
        observeErrors()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    protected open fun onInitView(savedInstanceState: Bundle?) = Unit

    protected open fun onObserveData() = Unit

    private fun observeErrors() {
        if (showErrors) {
            // The observer is tied to viewLifecycleOwner, so it is removed when the view is
            // destroyed and added again for each new view.
            viewModel.baseError.observe(viewLifecycleOwner) { //нотификация
                showErrorDialog(it)
            }
        }
    }
}
