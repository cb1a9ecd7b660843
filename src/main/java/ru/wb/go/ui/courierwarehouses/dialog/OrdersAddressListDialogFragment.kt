/*
 * Shows a list of office addresses in a bottom sheet stretched to the screen's height and opened
 * fully, and reports the tapped address and its position to onConfirmButtonListener. newInstance
 * puts the parcelable list into the arguments. onCreateDialog hooks the dialog's show event to
 * resize and expand the sheet, and onCreateView inflates the layout and binds it. onViewCreated
 * reads the list back and gives it to the adapter, whose item clicks are forwarded to the
 * listener. Picking an address does not close the sheet here; only the close card calls dismiss().
 */
package ru.wb.go.ui.courierwarehouses.dialog

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.wb.go.R
import ru.wb.go.core.ui.courierorders.CourierOrderDetailsAddressList
import ru.wb.go.core.ui.courierorders.OfficeAddressInfo
import ru.wb.go.databinding.OrdersAddressListDialogFragmentBinding
import ru.wb.go.ui.courierwarehouses.adapter.CourierListAddressesItemAdapter

class OrdersAddressListDialogFragment : BottomSheetDialogFragment() {
    companion object {
        const val ORDER_ADDRESS_LIST = "ORDER_ADDRESS_LIST"

        val TAG: String =
            OrdersAddressListDialogFragment::class.java.name + ".TAG"

        fun newInstance(items: CourierOrderDetailsAddressList): OrdersAddressListDialogFragment {
            val args = Bundle().apply {
                putParcelable(ORDER_ADDRESS_LIST, items)
            }
            return OrdersAddressListDialogFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Assigned in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: OrdersAddressListDialogFragmentBinding
    var onConfirmButtonListener: ((add: OfficeAddressInfo, position : Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet container is looked up when the dialog is shown. If it is not found, the
        // listener returns early and the sheet is neither resized nor expanded.
        dialog.setOnShowListener { dialogInterface ->
            var bottomSheetDialog = dialogInterface as BottomSheetDialog
            var sheetInternal = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                ?: return@setOnShowListener
            // BottomSheetBehavior.from throws IllegalArgumentException if the view is not a
            // CoordinatorLayout child that carries a BottomSheetBehavior.
            var sheetBehavior = BottomSheetBehavior.from<FrameLayout>(sheetInternal)
            if (sheetInternal?.layoutParams != null) {
                showFullScreenBottomSheet(sheetInternal)
            }
            sheetInternal?.setBackgroundResource(android.R.color.transparent)
            sheetBehavior?.let { expandBottomSheet(it) }
        }
        return dialog
    }

    private fun showFullScreenBottomSheet(bottomSheet: FrameLayout) {
        var bottomSheetLayoutParams = bottomSheet.layoutParams
        // The height comes from the system display metrics, not from the parent's size. On a
        // display 2340 px tall, the sheet is set to 2340 px.
        bottomSheetLayoutParams.height = Resources.getSystem().displayMetrics.heightPixels
        bottomSheet.layoutParams = bottomSheetLayoutParams
    }

    private fun expandBottomSheet(bottomSheetBehavior: BottomSheetBehavior<FrameLayout>) {
        // With skipCollapsed set, dragging down from the expanded state hides the sheet instead of
        // stopping at the collapsed peek height.
        bottomSheetBehavior.skipCollapsed = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.orders_address_list_dialog_fragment, container)
        binding = OrdersAddressListDialogFragmentBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments lack the list, this is null and the list stays empty, but the close
        // card still works.
        val listItems =
            requireArguments().getParcelable<CourierOrderDetailsAddressList>(
                ORDER_ADDRESS_LIST
            )
        binding.cardWarehouseClose.setOnClickListener { dismiss() }
        listItems?.let {
            // The lambda reads onConfirmButtonListener at tap time, so the listener can be
            // assigned after the view exists.
            val tripleAdapter = CourierListAddressesItemAdapter { address, position ->
                onConfirmButtonListener?.invoke(address, position)
            }
            // A new adapter is created and attached on each view creation, before its items are
            // filled in.
            binding.listOfOrdersRecycle.adapter = tripleAdapter
            tripleAdapter.clear()
            tripleAdapter.addItems(it.list)
            tripleAdapter.notifyDataSetChanged()
        }

    }
}
