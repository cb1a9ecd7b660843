/*
 * Both the closed spinner and each dropdown row are drawn by one bind routine, which reuses a
 * recycled row when the spinner hands one in and inflates a fresh one otherwise. Every row holds
 * two alternative layouts. The item's type decides which one shows. Taps on the edit icon and on
 * the add row are passed to the callback that the fragment supplies.
 */
package ru.wb.go.core.ui.courierbillingaccountselector

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import ru.wb.go.core.ui.databinding.BillingAccountsAdapterLayoutBinding

/**
 * The closed spinner shows the chosen account; the dropdown adds an edit button to every account
 * and ends with the add row.
 */
class CourierBillingAccountSelectorAdapter(
    context: Context,
    private val items: List<CourierBillingAccountSelectorAdapterItem>,
    private val callback: OnCourierBillingAccountSelectorCallback,
) : ArrayAdapter<CourierBillingAccountSelectorAdapterItem>(context, 0, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        bind(position, convertView, parent, isDropDown = false)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        bind(position, convertView, parent, isDropDown = true)

    private fun bind(position: Int, convertView: View?, parent: ViewGroup, isDropDown: Boolean): View {
        // A recycled row is only rebound, not inflated again, so every visibility and listener
        // below has to be set on each call. Otherwise a row last used for the other item type
        // would keep its old state.
        val binding = convertView?.let { BillingAccountsAdapterLayoutBinding.bind(it) }
            ?: BillingAccountsAdapterLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        when (val item = items[position]) {
            is CourierBillingAccountSelectorAdapterItem.Edit -> {
                // Both layouts are switched on every bind, because a recycled view may last have
                // shown an Add item.
                binding.editLayout.isVisible = true
                binding.addLayout.isVisible = false
                binding.text1.text = item.text
                // The edit icon only shows in the dropdown. The closed spinner hides it.
                binding.imageEdit.isVisible = isDropDown
                // The listener is set on every bind and replaces any listener left from a recycled
                // row. It passes this row's account id, not its position.
                binding.imageEdit.setOnClickListener { callback.onEditClick(item.id) }
            }
            is CourierBillingAccountSelectorAdapterItem.Add -> {
                binding.editLayout.isVisible = false
                binding.addLayout.isVisible = true
                binding.textAdd.text = item.text
                // In the closed spinner the add row gets no click listener here.
                if (isDropDown) binding.addLayout.setOnClickListener { callback.onAddClick() }
            }
        }
        return binding.root
    }
}
