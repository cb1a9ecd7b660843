/*
 * Shows the registration-denied screen. Once the view exists, it hides the host activity's toolbar
 * and then fills the ban text with the message chosen by AccessDeniedViewModel.
 */
package ru.wb.go.core.ui.accessdenied

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.databinding.AccessDeniedRegistrationBinding

class AccessDeniedFragment : Fragment(R.layout.access_denied_registration) {

    private val binding: AccessDeniedRegistrationBinding by viewBinding(AccessDeniedRegistrationBinding::bind)

    private val viewModel: AccessDeniedViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        binding.banText.text = viewModel.getMessage()
    }

    /**
     * This is an unchecked cast, so the hosting activity must implement NavToolbarListener, or a
     * ClassCastException is thrown during onViewCreated.
     */
    private fun initView() = with(activity as NavToolbarListener) { hideToolbar() }
}
