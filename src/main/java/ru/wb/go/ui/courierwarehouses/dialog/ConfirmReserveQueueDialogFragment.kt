/*
 * Shows a bottom sheet with a ReserveQueueData's route and car number, and lets the user confirm
 * or cancel. newInstance packs the data into the arguments under RESERVE_QUEUE_DATA, and
 * confirmData reads it back lazily when the view is set up. The host must set
 * onConfirmButtonListener to hear about a confirmation, while cancelling only dismisses the sheet.
 */
package ru.wb.go.ui.courierwarehouses.dialog

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.wb.go.R
import ru.wb.go.core.domain.courierwarehouses.model.ReserveQueueData
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.databinding.ConfirmReserveQueueBinding

class ConfirmReserveQueueDialogFragment : BottomSheetDialogFragment(R.layout.confirm_reserve_queue) {

    companion object {
        val TAG: String = "ConfirmReserveQueueDialogFragment.TAG"
        /**
         * ReserveQueueData must be Parcelable so that getParcelable can read it back out of the
         * bundle.
         */
        fun newInstance(reserveQueueData: ReserveQueueData) =
            ConfirmReserveQueueDialogFragment().apply {
                arguments = bundleOf(RESERVE_QUEUE_DATA to reserveQueueData)
            }

        const val RESERVE_QUEUE_DATA = "RESERVE_QUEUE_DATA"
    }

    private val ui: ConfirmReserveQueueBinding by viewBinding(ConfirmReserveQueueBinding::bind)
    private val confirmData: ReserveQueueData? by lazy {
        val bundle = requireArguments()
        // API 33 added the typed getParcelable overload, and older versions need the deprecated
        // one.
        if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(RESERVE_QUEUE_DATA, ReserveQueueData::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<ReserveQueueData>(RESERVE_QUEUE_DATA)
        }
    }

    var onConfirmButtonListener: (() -> Unit)? = null

    override fun getTheme() = R.style.BaseDefaultDialogBottom

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    private fun initUi() = with(ui) {
        // If the argument is missing, nothing is filled in and neither button gets a listener.
        confirmData?.let {
            reserveQueueTitle.text = getString(R.string.warehouse_reserve_queue_dialog_title, it.route)
            reserveQueueCarNumber.text = it.carNumber
            reserveQueueCancelBtn.setDelayClickListener {
                dismiss()
            }
            reserveQueueConfirmBtn.setDelayClickListener {
                // Dismisses first, then invokes the callback, which stays null if the host never
                // set it.
                dismiss()
                onConfirmButtonListener?.invoke()
            }
        }
    }
}
