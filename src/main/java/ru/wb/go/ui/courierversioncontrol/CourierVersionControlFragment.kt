/*
 * Screen that shows a version string passed through the "ver" argument, with the toolbar hidden
 * and the navigation drawer locked. Its button opens the store chooser dialog.
 */
package ru.wb.go.ui.courierversioncontrol

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.databinding.CourierVersionControlFragmentBinding

class CourierVersionControlFragment : BaseServiceFragment<CourierVersionControlViewModel, CourierVersionControlFragmentBinding>(
    CourierVersionControlFragmentBinding::inflate,
) {

    /**
     * The view model receives "" when the key is missing and null when the fragment has no
     * arguments at all.
     */
    override val viewModel by viewModel<CourierVersionControlViewModel> { parametersOf(arguments?.getString("ver", "")) }

    private val binding by viewBinding(CourierVersionControlFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
        initListeners()
    }

    /**
     * The host activity must implement both listener interfaces, otherwise these casts throw
     * ClassCastException.
     */
    private fun initView() {
        (activity as NavToolbarListener).hideToolbar()
        (activity as NavDrawerListener).lockNavDrawer()
    }

    private fun initObserver() {
        observe(viewModel.version) {
            binding.vers.text = it
        }
    }

    private fun initListeners() {
        binding.completeDeliveryButton.setDelayClickListener {
            // Uses this fragment's child fragment manager, so repeated taps do not stack dialogs.
            showChooserDialog()
        }
    }
}
