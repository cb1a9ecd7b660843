/*
 * Seal entry screen for a super-QR load. The courier types two seal numbers, and a click checks
 * them locally and hands a valid pair to SuperMsSealsViewModel.addPlombs. Results come back
 * through stateFlow, observed only while the view is at least STARTED. In each state the wait
 * loader drives the progress dialog, two saved seals prefill the fields, ready seals start the
 * task, and a courierStartDeliveryKey moves on to the start-delivery screen with that key as a
 * parcelable argument.
 */
package ru.wb.go.ui.courierloading.boxloading.superqr

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.R
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.mvvm.BaseStatefulFragment
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.observeWithLifecycle
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.databinding.SuperMsSealsFragmentBinding

class SuperMsSealsFragment :
    BaseStatefulFragment<SuperMsSealsViewModel, SuperMsSealsFragmentBinding>(SuperMsSealsFragmentBinding::inflate) {

    override val viewModel: SuperMsSealsViewModel by viewModel()

    /**
     * The host activity is cast to NavDrawerListener, so a host without it fails here with
     * ClassCastException.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        (activity as NavDrawerListener).lockNavDrawer()
        viewModel.baseError.observe(viewLifecycleOwner) { showErrorDialog(it) }
        with(requireBinding()) {
            backBtn.setDelayClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
            finishLoadingBtn.setDelayClickListener {
                val one = plombsOne.text.toString()
                val two = plombsTwo.text.toString()
                // Old errors are cleared first, so only the result of this click is shown.
                plombsOneLayout.error = null
                plombsTwoLayout.error = null
                // Checks stop at the first failure. With both fields empty only the first field
                // gets an error, and equal numbers mark both fields. Only distinct, non-empty
                // numbers reach the view model.
                when {
                    one.isEmpty() -> plombsOneLayout.error = getString(R.string.post_loading_qr_seal_empty_field_error)
                    two.isEmpty() -> plombsTwoLayout.error = getString(R.string.post_loading_qr_seal_empty_field_error)
                    one == two -> {
                        plombsOneLayout.error = getString(R.string.post_loading_qr_seals_are_equal_error)
                        plombsTwoLayout.error = getString(R.string.post_loading_qr_seals_are_equal_error)
                    }
                    else -> viewModel.addPlombs(one, two)
                }
            }
        }
    }

    override fun onObserveData() {
        viewModel.stateFlow.observeWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { state ->
            when (state.waitLoader) {
                WaitLoader.Wait -> showProgressDialog()
                WaitLoader.Complete -> closeProgressDialog()
                else -> {}
            }
            // Prefills only when exactly two seals are saved and the first field is still empty,
            // so later emissions do not overwrite what the courier typed.
            if (state.plombs.size == 2 && requireBinding().plombsOne.text.isNullOrEmpty()) {
                requireBinding().plombsOne.setText(state.plombs[0].plombNumber)
                requireBinding().plombsTwo.setText(state.plombs[1].plombNumber)
            }
            // The loader is still unset only before the first confirmation, so saved seals start
            // the task once; after a failure the courier goes back and confirms again.
            if (state.sealsReady && state.waitLoader == null) viewModel.startTask()
            state.courierStartDeliveryKey?.let {
                navigateSafe(
                    SuperMsSealsFragmentDirections.actionSuperMsSealsFragmentToCourierStartDeliveryFragment().actionId,
                    Bundle().apply { putParcelable("COURIER_START_DELIVERY", it) }
                )
            }
        }
    }
}
