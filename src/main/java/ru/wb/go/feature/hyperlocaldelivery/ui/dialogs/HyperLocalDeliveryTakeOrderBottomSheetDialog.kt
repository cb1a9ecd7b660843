/*
 * Shows a non-cancelable, partly opened bottom sheet whose button calls takeOrder on the view
 * model it shares with its parent fragment. Each orderTimer update refreshes the button's
 * countdown text and the progress bar.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.dialogs

import android.os.Bundle
import android.view.View

import org.koin.androidx.viewmodel.ext.android.getViewModel

import ru.wb.go.core.ui.base.mvvm.BaseBottomSheetDialog
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.feature.hyperlocaldelivery.R
import ru.wb.go.feature.hyperlocaldelivery.databinding.BottomsheetTakeOrderBinding
import ru.wb.go.feature.hyperlocaldelivery.ui.HyperLocalDeliveryHomeViewModel

class HyperLocalDeliveryTakeOrderBottomSheetDialog : BaseBottomSheetDialog<BottomsheetTakeOrderBinding>(BottomsheetTakeOrderBinding::inflate) {

    /**
     * Resolved from the parent fragment, so this dialog uses the same view model and timer as its
     * host. requireParentFragment throws if the dialog is not attached as a child fragment.
     */
    private val sharedViewModel: HyperLocalDeliveryHomeViewModel by lazy {
        requireParentFragment().getViewModel<HyperLocalDeliveryHomeViewModel>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOpenedHeight(isFullScreen = false)
        // With this set, the back button and taps outside the sheet do not dismiss it.
        isCancelable = false

        initView()
        initObservable()
    }

    private fun initView() {
        ui.takeOrderBtn.setDelayClickListener {
            sharedViewModel.takeOrder()
        }
    }

    private fun initObservable() {
        with(ui) {
            // Bound to viewLifecycleOwner, so timer updates stop reaching these views once the
            // dialog's view is destroyed.
            sharedViewModel.orderTimer.observe(
                viewLifecycleOwner
            ) {
                takeOrderBtnText.text = getString(
                    R.string.hyper_local_delivery_shift_take_order_btn,
                    it.timeDigit
                )
                takeOrderProgressBar.progress = it.timeAnalog
            }
        }
    }

    companion object {
        val TAG = "HyperLocalDeliveryTakeOrderBottomSheetDialog.TAG"
        fun newInstance(): HyperLocalDeliveryTakeOrderBottomSheetDialog {
            return HyperLocalDeliveryTakeOrderBottomSheetDialog()
        }
    }
}
