/*
 * Shows a bottom sheet with pre-loading order details passed in as strings, and reports the user's
 * confirm or reject choice through callbacks that the caller sets. defaultInstance stores the
 * values in the fragment's arguments bundle. Once the view is inflated, onViewCreated reads them
 * back through lazy properties and writes them into text views. disableUserDismissCallback is
 * called only once, in onViewCreated, so it must be assigned before the view is created. The two
 * click callbacks are read at click time, so they can be set later.
 */
package ru.wb.go.ui.courierwarehouses.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.wb.go.R
import ru.wb.go.core.utils.preventDoubleClick

class DialogPreLoadingInfoFragment : BottomSheetDialogFragment() {

    companion object {

        val TAG: String =
            DialogPreLoadingInfoFragment::class.java.name + ".TAG"

        private const val TITLE_TEXT_ARG = "title_text_arg"
        private const val CONFIRM_BUTTON_TEXT_ARG = "confirm_button_text"
        private const val REJECT_BUTTON_TEXT_ARG = "reject_button_text"
        private const val IS_SINGLE_BUTTON = "is_single_button"
        private const val CONTENT_TEXT_ARG = "content_text_arg"

        /**
         * Each value is stored under the key paired with it, and the matching lazy property reads
         * it back with that same key. For example, orderDriverCarNumber goes under
         * CONFIRM_BUTTON_TEXT_ARG and is read by orderDriverCarNumberArg.
         */
        fun defaultInstance(
            orderNum: String,
            orderDriverCarNumber: String,
            orderCapacity: String,
            orderInStock: String,
            orderReservedTime: String
        ): DialogPreLoadingInfoFragment {
            val fragment = DialogPreLoadingInfoFragment()
            fragment.arguments = bundleOf(
                TITLE_TEXT_ARG to orderNum,
                CONFIRM_BUTTON_TEXT_ARG to orderDriverCarNumber,
                REJECT_BUTTON_TEXT_ARG to orderCapacity,
                IS_SINGLE_BUTTON to orderInStock,
                CONTENT_TEXT_ARG to orderReservedTime
            )
            return fragment
        }
    }


    /**
     * These lookups call requireView(), so they must first be used after onCreateView has returned
     * a view; an earlier access throws IllegalStateException.
     */
    private val orderNum by lazy { requireView().findViewById<TextView>(R.id.orderNum) }
    private val orderDriverCarNumber by lazy { requireView().findViewById<TextView>(R.id.orderDriverCarNumberValue) }
    private val orderInStockValue by lazy { requireView().findViewById<TextView>(R.id.orderInStockValue) }
    private val orderReservedTimeValue by lazy { requireView().findViewById<TextView>(R.id.orderReservedTimeValue) }


    private val confirmButton by lazy { requireView().findViewById<Button>(R.id.confirm_button) }
    private val rejectButton by lazy { requireView().findViewById<TextView>(R.id.reject_button) }
    /**
     * requireArguments() throws if the fragment was built without an arguments bundle. getString
     * returns null for a missing key, and the TextView then shows empty text.
     */
    private val orderNumArg by lazy { requireArguments().getString(TITLE_TEXT_ARG) }
    private val orderDriverCarNumberArg by lazy { requireArguments().getString(CONFIRM_BUTTON_TEXT_ARG) }
    private val orderCapacityValueArg by lazy { requireArguments().getString(REJECT_BUTTON_TEXT_ARG) }
    private val orderInStockValueArg by lazy { requireArguments().getString(IS_SINGLE_BUTTON) }
    private val orderReservedTimeValueArg by lazy { requireArguments().getString(CONTENT_TEXT_ARG) }

    /**
     * A null callback means the matching action does nothing. These fields are not saved in the
     * arguments, so a fragment the system recreates has them null until they are assigned again.
     */
    var onConfirmButtonListener: (() -> Unit)? = null
    var onRejectButtonListener: (() -> Unit)? = null
    var disableUserDismissCallback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.pre_load_infromation_layout_dialog_result, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        orderNum.text = orderNumArg
        orderDriverCarNumber.text = orderDriverCarNumberArg
        orderInStockValue.text = orderInStockValueArg
        orderReservedTimeValue.text = orderReservedTimeValueArg

        // Runs on every view creation, after the texts are filled and before the click listeners
        // are attached.
        disableUserDismissCallback?.invoke()
        confirmButton.setOnClickListener {
            it.preventDoubleClick(true)
            onConfirmButtonListener?.invoke()
        }
        rejectButton.setOnClickListener {
            onRejectButtonListener?.invoke()
        }

    }

    /**
     * Applies this style to the bottom sheet dialog in place of the default theme.
     */
    override fun getTheme(): Int {
        return R.style.BaseDefaultDialogBottom
    }

}
