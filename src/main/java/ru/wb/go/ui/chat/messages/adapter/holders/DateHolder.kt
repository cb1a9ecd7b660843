/*
 * Binds a chat date separator row by writing the item's date, formatted as day and month through
 * ChatUtils, into its text view.
 */
package ru.wb.go.ui.chat.messages.adapter.holders

import ru.wb.go.core.domain.chat.DateItem
import ru.wb.go.core.ui.base.recyclerview.BaseViewHolder
import ru.wb.go.core.ui.databinding.ItemChatMessageDateBinding
import ru.wb.go.core.utils.time.ChatUtils

class DateHolder(private val binding: ItemChatMessageDateBinding) :
    BaseViewHolder<DateItem>(binding.root) {
    override fun bind(model: DateItem) {
        binding.dateText.setText(with(ChatUtils) { model.date.formatDayAndMonth() })
    }
}
