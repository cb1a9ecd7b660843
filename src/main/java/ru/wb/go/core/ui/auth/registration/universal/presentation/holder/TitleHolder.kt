/*
 * View holder for a title row of the registration form: bind puts the item's text into the
 * layout's single title view.
 */
package ru.wb.go.core.ui.auth.registration.universal.presentation.holder

import ru.wb.go.core.ui.auth.registration.universal.domain.RegDataItem
import ru.wb.go.core.ui.base.recyclerview.BaseViewHolder
import ru.wb.go.core.ui.databinding.TitleItemBinding

class TitleHolder(
    private val binding: TitleItemBinding,
) : BaseViewHolder<RegDataItem.Title>(view = binding.root) {

    override fun bind(model: RegDataItem.Title) {
        binding.textRegTitle.setText(model.text)
    }
}
