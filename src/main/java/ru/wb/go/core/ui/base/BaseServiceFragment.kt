/*
 * Base fragment that builds a view binding with the supplied inflate function and forwards
 * navigation events from the view model to the navigation graph. The binding is set in
 * onCreateView and cleared in onDestroyView, so ui is only usable between those calls. After
 * onViewCreated, a coroutine collects navigateFlow with viewLifecycleOwner and STARTED, and an
 * app-loader event navigates to loadGraphID.
 */
package ru.wb.go.core.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.corutine.observeWithLifecycle
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.ui.distancesetting.model.DistanceSettingNavigation
import ru.wb.go.core.utils.extensions.navigateSafe

abstract class BaseServiceFragment<VM : StatefulViewModel<*>, VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseFragment() {

    /**
     * Backing field that holds the binding only between onCreateView and onDestroyView.
     */
    private var _ui: VB? = null
    /**
     * Reading this before onCreateView or after onDestroyView throws NullPointerException from the
     * !! operator.
     */
    val ui: VB
        get() = _ui!!

    protected abstract val viewModel: VM

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _ui = inflate(inflater, container, false)
        return ui.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeNavigationState()
    }

    private fun observeNavigationState() {
        lifecycleScope.launch {
            viewModel.navigateFlow.observeWithLifecycle(
                viewLifecycleOwner, Lifecycle.State.STARTED
            ) { action ->
                when (action) {
                    is DistanceSettingNavigation.NavigateToAppLoader -> navigateSafe(
                        R.id.loadGraphID
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to destroyed views.
        _ui = null
    }

    fun Fragment.getHorizontalDividerDecoration() =
        DividerItemDecoration(activity, DividerItemDecoration.VERTICAL).apply {
            // If the drawable cannot be resolved, the decoration keeps its default divider.
            ResourcesCompat.getDrawable(resources, R.drawable.divider_line, null)?.let {
                setDrawable(it)
            }
        }

    /**
     * The host activity must implement NavDrawerListener, otherwise the cast throws
     * ClassCastException.
     */
    override fun onStop() {
        (activity as NavDrawerListener).hideMenuButton()
        super.onStop()
    }

}
