/*
 * Shows a bottom sheet that asks the courier to confirm taking an order, built from one parcelable
 * ConfirmOrderData passed through the fragment arguments. The companion's newInstance puts the
 * data in the bundle, and onViewCreated reads it back lazily and fills the views. The deliveryType
 * string selects which of two detail containers is shown and filled. The two button callbacks are
 * plain properties that the host sets after creating the fragment.
 */
package ru.wb.go.ui.courierwarehouses.dialog

import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.parcelize.Parcelize
import ru.wb.go.R
import ru.wb.go.core.utils.preventDoubleClick
import ru.wb.go.databinding.ConfirmOrderBottomDialogBinding

class ConfirmOrderBottomDialogFragment :
    BottomSheetDialogFragment(R.layout.confirm_order_bottom_dialog) {
    companion object {
        val TAG = ConfirmOrderBottomDialogFragment::class.java.name + ".TAG"

        const val CONFIRM_ORDER_DATA = "confirm"

        /**
         * The data travels in the arguments bundle under CONFIRM_ORDER_DATA, so it is restored
         * with the fragment; the listeners below are not part of that bundle.
         */
        fun newInstance(confirmOrderData: ConfirmOrderData) =
            ConfirmOrderBottomDialogFragment().apply {
                arguments = bundleOf(
                    CONFIRM_ORDER_DATA to confirmOrderData,
                )
            }
    }

    private val ui: ConfirmOrderBottomDialogBinding by viewBinding(
        ConfirmOrderBottomDialogBinding::bind,
    )

    /**
     * This is null when no parcelable is stored under the key, and then initUi fills nothing and
     * wires no buttons.
     */
    private val confirmData: ConfirmOrderData? by lazy {
        requireArguments().getParcelable(CONFIRM_ORDER_DATA)
    }

    /**
     * These are set by the caller and are not saved, so after the fragment is recreated they stay
     * null until set again.
     */
    var onCancelButtonListener: (() -> Unit)? = null
    var onConfirmButtonListener: (() -> Unit)? = null

    override fun getTheme(): Int = R.style.BaseDefaultDialogBottom

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    @Suppress("SetTextI18n")
    private fun initUi() = with(ui) {
        // The route list must not be empty, because the single-route branch reads index 0.
        confirmData?.let { data ->
            val str: CharSequence = if (data.routeList.size > 1) {
                // For example, the routes [12, 15, 20] give the routes_new_line text followed by
                // "12-15-20". With eight routes, the seventh follows a line break with no dash,
                // and the eighth gets a dash again.
                var str = getString(R.string.routes_new_line)

                // Routes are joined with "-"; the seventh one starts a new line instead
                data.routeList.forEachIndexed { index, item ->
                    val separator = if (index == 0) "" else "-"

                    if (index == 6) {
                        str = str + "\n" + item
                    } else {
                        str += separator + item
                    }
                }
                str
            } else {
                getString(R.string.route_number, data.routeList[0])
            }
            route.text = str
            addressWarehouse.text = data.warehouseName
            carVolume.text = requireContext().getString(R.string.volume_mask, data.carVolume)
            carModel.text = data.carModel
            // Russian plates get sized spans and keep their case, while other plates are only
            // upper-cased.
            if (data.isRussia)
                carNumber.setText(carNumberSpannable(data.carNumber), TextView.BufferType.SPANNABLE)
            else
                carNumber.text = data.carNumber.uppercase()

            // For any other deliveryType, neither container is touched, so both keep the
            // visibility set by the layout.
            when (data.deliveryType) {
                "kbt" -> initUiDeliveryTypeKbt(data)
                "MGTM" -> initUiDeliveryTypeBoxAndMs(data)
                "box" -> initUiDeliveryTypeBoxAndMs(data)
            }
            // The sheet is dismissed first and the host is notified afterwards.
            buttonOrderCancel.setOnClickListener {
                dismiss()
                onCancelButtonListener?.invoke()
            }
            // Confirm does not dismiss the sheet, so closing it after the order is taken is left
            // to the listener.
            buttonOrderTake.setOnClickListener {
                it.preventDoubleClick(true)
                onConfirmButtonListener?.invoke()
            }
        }
    }

    private fun ConfirmOrderBottomDialogBinding.initUiDeliveryTypeKbt(
        confirmOrderData: ConfirmOrderData,
    ) {
        delegateKbtContainer.root.visibility = View.VISIBLE
        delegatePmMsContainer.root.visibility = View.GONE
        // An empty capacity keeps the layout's default text instead of blanking the view.
        if (confirmOrderData.orderCapacity.isNotEmpty()) {
            delegateKbtContainer.kbt.text = confirmOrderData.orderCapacity
        }
        // A null refund count leaves the refund view as the layout defines it.
        confirmOrderData.kbtRefundCount?.let { kbtRefund ->
            delegateKbtContainer.kbtRefund.text =
                this@ConfirmOrderBottomDialogFragment.requireContext()
                    .getString(R.string.courier_warehouse_refund, kbtRefund)
        }
        delegateKbtContainer.sales.text =
            this@ConfirmOrderBottomDialogFragment.requireContext()
                .getString(R.string.courier_orders_details_coast, confirmOrderData.kbtMinCost)
        delegateKbtContainer.reserve.text =
            this@ConfirmOrderBottomDialogFragment.requireContext()
                .getString(R.string.time_in_order, confirmOrderData.reserve)
    }

    private fun ConfirmOrderBottomDialogBinding.initUiDeliveryTypeBoxAndMs(
        confirmOrderData: ConfirmOrderData,
    ) {
        delegateKbtContainer.root.visibility = View.GONE
        delegatePmMsContainer.root.visibility = View.VISIBLE
        delegatePmMsContainer.reserve.text =
            this@ConfirmOrderBottomDialogFragment.requireContext()
                .getString(R.string.time_in_order, confirmOrderData.reserve)
        delegatePmMsContainer.taskDistance.text =
            getString(R.string.warehouse_distance, confirmOrderData.taskDistance)

        // If inStock is null, the stock view keeps its layout text.
        confirmOrderData.inStock?.let { stock ->
            delegatePmMsContainer.inStock.text =
                this@ConfirmOrderBottomDialogFragment.requireContext()
                    .getString(R.string.amount_in_order, stock)
        }
    }

    // Shrinks the first character and the region part (from index 6) of the plate number
    private fun carNumberSpannable(number: String): Spannable {
        val spannable: Spannable = SpannableString(number)
        // For "A123BC77", the 0.8 span covers "A" at index 0 and "77" from index 6 to the end. For
        // a plate shorter than 7 characters, minOf gives an empty second span at the end.
        if (number.isNotEmpty()) {
            spannable.setSpan(
                RelativeSizeSpan(0.8f),
                0,
                1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE,
            )

            spannable.setSpan(
                RelativeSizeSpan(0.8f),
                minOf(6, number.length),
                number.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }
        return spannable
    }

    /**
     * Only some fields are read here, and the nullable ones are shown only when they are present.
     */
    @Parcelize
    data class ConfirmOrderData(
        val title: String,
        val routeList: List<String>,
        val carNumber: String,
        val carModel: String,
        val carVolume: String,
        val taskDistance: String,
        val warehouseName: String? = null,
        val numberOfBoxes: String? = null,
        val inStock: String? = null,
        val orderCapacity: String, // Вместимость
        val reserve: String,
        val kbtRefundCount: Int? = null,
        val isRussia: Boolean,
        val pvzCount: Int? = null,
        val deliveryType: String, // Тип доставки
        val kbtMinCost: String? = null,
        val route: String? = null,
        val routeId: Long? = null,
    ) : Parcelable
}
