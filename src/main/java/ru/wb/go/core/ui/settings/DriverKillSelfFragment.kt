/*
 * Screen that hides the toolbar and starts the view model's delayed timer, then asks the hosting
 * activity to exit authentication when the timer fires. The host activity must implement both
 * NavToolbarListener and DialogListener, or the casts throw ClassCastException.
 */
package ru.wb.go.core.ui.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.support.DialogListener

class DriverKillSelfFragment : Fragment(R.layout.driver_kill_self_fragment) {

    private val viewModel: DriverKillSelfViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
        initListeners()
        // Called on every view creation, so a recreated view starts another five-second timer in
        // the view model.
        viewModel.kill()
    }

    private fun initView() {
        (activity as NavToolbarListener).hideToolbar()
    }

    private fun initObserver() {
        // Reacts to any emitted value without checking it; observing with viewLifecycleOwner stops
        // delivery once the view is destroyed.
        viewModel.isLogoutEnabled().observe(viewLifecycleOwner) {
            (activity as DialogListener).onExitAuth()
        }
    }

    private fun initListeners() = Unit

}
