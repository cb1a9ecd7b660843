/*
 * Confirmation screen that hides the toolbar and, when the agree button is tapped, navigates to
 * the profile destination through the generated directions. The binding is read from the
 * fragment's view, so it may only be used after the view exists. The set-up steps run in a fixed
 * order: view, observer (which does nothing here), then listeners.
 */
package ru.wb.go.core.ui.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.databinding.KillSelfSuccessFragmentBinding

class KillSelfSuccessFragment : Fragment(R.layout.kill_self_success_fragment) {

    private val binding: KillSelfSuccessFragmentBinding by viewBinding()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
        initListeners()
    }

    private fun initView() {
        (activity as NavToolbarListener).hideToolbar()
    }

    private fun initListeners() {
        binding.agreeButton.setOnClickListener {
            // The current destination must own this action id, or NavController.navigate throws
            // IllegalArgumentException.
            findNavController().navigate(KillSelfSuccessFragmentDirections.actionKillSelfSuccessFragmentToProfileFragment())
        }
    }

    private fun initObserver() = Unit

}
