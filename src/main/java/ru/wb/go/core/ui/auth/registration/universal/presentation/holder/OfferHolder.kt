/*
 * Binds the offer checkbox row: clicking the row fires the navigation callback, and checkbox
 * changes are reported through onCheckBoxClicked.
 */
package ru.wb.go.core.ui.auth.registration.universal.presentation.holder

import ru.wb.go.core.ui.auth.registration.universal.domain.RegDataItem
import ru.wb.go.core.ui.base.recyclerview.BaseViewHolder
import ru.wb.go.core.ui.databinding.OfferItemBinding

class OfferHolder(
    private val binding: OfferItemBinding,
    private val onCheckBoxClicked: (Boolean) -> Unit,
    private val onNavigateToOfertaClicked: () -> Unit,
) : BaseViewHolder<RegDataItem.Offer>(view = binding.root) {

    override fun bind(model: RegDataItem.Offer) {
        with(binding) {
            // A pre-checked model reports true directly before the box is ticked; a false preValue
            // leaves the box as it is.
            if (model.preValue) {
                onCheckBoxClicked.invoke(true)
                checkBox.isChecked = true
            }
            root.setOnClickListener {
                onNavigateToOfertaClicked.invoke()
            }
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                onCheckBoxClicked.invoke(isChecked)
            }
        }
    }
}
