/*
 * Binds the tax-rate dropdown row of the registration form. bind swaps the spinner's border and
 * arrow images as the dropdown opens and closes, lets a tap on the arrow open it, and fills it
 * through initNdsAdapter. The list is a fixed "Не указано" entry followed by each tax as "N%", or
 * as "Без НДС" for a null rate. A choice is reported to onValueChanged with the model id and the
 * label without "%". The payload overload only repaints the border to show or clear the error
 * state.
 */
package ru.wb.go.core.ui.auth.registration.universal.presentation.holder

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner

import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.auth.registration.universal.domain.RegDataItem.PopUpWindowNds
import ru.wb.go.core.ui.base.recyclerview.BaseViewHolder
import ru.wb.go.core.ui.courierbillingaccountselector.CourierBillingAccountSelectorSpinnerView
import ru.wb.go.core.ui.databinding.PopupWindowNdsItemBinding

class PopUpWindowNdsHolder(
    private val binding: PopupWindowNdsItemBinding,
    val onValueChanged: (String, String) -> Unit,
) : BaseViewHolder<PopUpWindowNds>(binding.root) {

    override fun bind(model: PopUpWindowNds) {
        binding.spinnerAccount.setSpinnerEventsListener(object :
            CourierBillingAccountSelectorSpinnerView.OnSpinnerEventsListener {

            override fun onSpinnerOpened(spinner: Spinner) {
                binding.spinnerEdging.setBackgroundResource(R.drawable.rounded_billing_transperent_layout_opened)
                binding.spinnerAccountDrop.setImageResource(R.drawable.ic_arrow_up)
            }

            override fun onSpinnerClosed(spinner: Spinner) {
                binding.spinnerEdging.setBackgroundResource(R.drawable.rounded_billing_transperent_layout)
                binding.spinnerAccountDrop.setImageResource(R.drawable.ic_arrow_down)
            }
        })
        // Taps on the arrow image are forwarded to the spinner, so the arrow opens the dropdown
        // just like the spinner does.
        binding.spinnerAccountDrop.setOnClickListener { binding.spinnerAccount.performClick() }
        initNdsAdapter(model)
    }

    override fun bind(model: PopUpWindowNds, payload: List<Any>) {
        super.bind(model, payload)
        // Only the first payload counts, and only if it is a Bundle; any other payload leaves the
        // view as the base bind left it.
        when (val bundle = payload.firstOrNull() as? Bundle) {
            null -> {}
            else -> {
                // A value of 1 under the item key asks to refresh the error highlight
                if (bundle.getInt("PopUpWindowNds") == 1) {
                    if (model.error) {
                        binding.spinnerEdging.setBackgroundResource(R.drawable.rounded_billing_transperent_layout_error)
                    } else {
                        binding.spinnerEdging.setBackgroundResource(R.drawable.rounded_billing_transperent_layout)
                    }
                }
            }
        }
    }

    private fun initNdsAdapter(
        model: PopUpWindowNds,
    ) {
        // Position 0 is always "Не указано", so tax i sits at position i + 1; taxes [null, 20]
        // give ["Не указано", "Без НДС", "20%"].
        val listOfTaxes = listOf("Не указано").plus(model.taxes.map { tax ->
            when (tax) {
                null -> "Без НДС"
                else -> "$tax%"
            }
        })

        val adapter =
            ArrayAdapter(binding.root.context, R.layout.ndc_type_layout, listOfTaxes)

        adapter.notifyDataSetChanged()
        binding.spinnerAccount.adapter = adapter

        binding.spinnerAccount.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                // An ArrayAdapter's item id equals its position, so id indexes listOfTaxes;
                // picking "20%" sends "20", and the other two labels are sent as they are.
                onValueChanged(model.id, listOfTaxes[id.toInt()].replace("%", ""))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        // The spinner starts with the "not specified" item, so tax indices are shifted by one
        if (!model.preValue.isNullOrEmpty()) {
            // With taxes [null, 20], a preValue of "20" finds index 1 and selects position 2; a
            // value missing from taxes gives indexOf -1, which selects position 0.
            binding.spinnerAccount.setSelection(
                if (model.preValue == "Не указано") 0
                else model.taxes.indexOf(
                    if (model.preValue == "Без НДС") null
                    else model.preValue.toIntOrNull()
                ) + 1
            )
        }
    }
}
