/*
 * Turns a list of chat items (date separators, user messages and support messages) into
 * RecyclerView rows, each kind with its own layout and view holder. DiffCallback matches items by
 * date or by message id. When a message's content changes, it sends a Bundle payload so the holder
 * can do a partial bind. Every holder is unbound when its view leaves the window.
 */
package ru.wb.go.ui.chat.messages.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.wb.go.core.domain.chat.ChatItemUiModel
import ru.wb.go.core.domain.chat.DateItem
import ru.wb.go.core.domain.chat.MessageUiModel
import ru.wb.go.core.domain.chat.SupportMessage
import ru.wb.go.core.domain.chat.UserMessage
import ru.wb.go.core.domain.chat.attachment.Attachment
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.base.recyclerview.BaseViewHolder
import ru.wb.go.core.ui.chat.messages.adapter.holders.UserMessageViewHolder
import ru.wb.go.core.ui.databinding.ItemChatMessageDateBinding
import ru.wb.go.core.ui.databinding.ItemChatSupportMessageBinding
import ru.wb.go.core.ui.databinding.ItemChatUserMessageBinding
import ru.wb.go.ui.chat.messages.adapter.holders.DateHolder
import ru.wb.go.ui.chat.messages.adapter.holders.SupportMessageViewHolder

class MessagesAdapter : ListAdapter<ChatItemUiModel, BaseViewHolder<ChatItemUiModel>>(DiffCallback()) {

    /**
     * Each message holder receives this lambda when it is created, so a later assignment reaches
     * only holders created after it.
     */
    var onAttachmentClicked: (Attachment) -> Unit = { }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): BaseViewHolder<ChatItemUiModel> =
            when (viewType) {
                // Each view type is a layout resource id, chosen in getItemViewType and returned
                // here to pick the binding and holder.
                DATE_HOLDER -> {
                    val inflater = LayoutInflater.from(parent.context)
                    val binding = ItemChatMessageDateBinding.inflate(inflater, parent, false)
                    DateHolder(binding)
                }

                USER_MESSAGE_HOLDER -> {
                    val inflater = LayoutInflater.from(parent.context)
                    val binding = ItemChatUserMessageBinding.inflate(inflater, parent, false)
                    UserMessageViewHolder(
                            binding = binding,
                            onAttachmentClicked = onAttachmentClicked
                    )
                }

                SUPPORT_MESSAGE_HOLDER -> {
                    val inflater = LayoutInflater.from(parent.context)
                    val binding = ItemChatSupportMessageBinding.inflate(inflater, parent, false)
                    SupportMessageViewHolder(
                            binding = binding,
                            onAttachmentClicked = onAttachmentClicked
                    )
                }

                else -> throw IllegalStateException()
            }.let {
                // The branches build holders for specific subtypes, so the common result is cast
                // to the list's element type for ListAdapter.
                @Suppress("UNCHECKED_CAST")
                it as BaseViewHolder<ChatItemUiModel>
            }

    override fun onBindViewHolder(
            holder: BaseViewHolder<ChatItemUiModel>,
            position: Int,
            payloads: MutableList<Any>
    ) {
        // A non-empty payload list comes from getChangePayload, for example a Bundle holding the
        // content-changed key, and goes to the holder's partial bind.
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            holder.bind(item, payloads)
        } else {
            // With no payloads, the RecyclerView base implementation falls through to the
            // two-argument overload below, which does a full bind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ChatItemUiModel>, position: Int) {
        getItem(position)?.let { item -> holder.bind(item) }
    }

    override fun getItemViewType(position: Int): Int {
        // This compiles with no else branch, which means these three cases cover every
        // ChatItemUiModel subtype.
        return when (getItem(position)) {
            is DateItem -> DATE_HOLDER
            is UserMessage -> USER_MESSAGE_HOLDER
            is SupportMessage -> SUPPORT_MESSAGE_HOLDER
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<ChatItemUiModel>) {
        super.onViewDetachedFromWindow(holder)
        // Unbinding here, after the base call, releases whatever the holder set up in bind once
        // its view is detached.
        holder.unbind()
    }

    class DiffCallback : DiffUtil.ItemCallback<ChatItemUiModel>() {

        override fun areItemsTheSame(
                oldItem: ChatItemUiModel,
                newItem: ChatItemUiModel
        ): Boolean {
            // Items of different kinds, such as a DateItem and a message, never count as the same
            // item, so DiffUtil treats that as a removal plus an insertion.
            return when {
                oldItem is DateItem && newItem is DateItem -> {
                    oldItem.date == newItem.date
                }

                oldItem is MessageUiModel && newItem is MessageUiModel -> {
                    oldItem.id == newItem.id
                }

                else -> false
            }
        }

        /**
         * Relies on equals of the item types, so any changed field marks the row for rebinding.
         */
        override fun areContentsTheSame(
                oldItem: ChatItemUiModel,
                newItem: ChatItemUiModel
        ) = oldItem == newItem

        override fun getChangePayload(oldItem: ChatItemUiModel, newItem: ChatItemUiModel): Any? {
            val bundle = Bundle()
            when {
                oldItem is MessageUiModel && newItem is MessageUiModel -> {

                    // Only a content change adds a key. A message with the same id whose other
                    // fields changed yields an empty bundle.
                    if (oldItem.content != newItem.content) {
                        bundle.putInt(MESSAGE_CONTENT_CHANGED_PAYLOAD_KEY, MESSAGE_CONTENT_CHANGED_PAYLOAD)
                    }
                }
            }
            // An empty bundle becomes null through the default ItemCallback, so the row gets a
            // full bind with no payload.
            return bundle.takeUnless { it.isEmpty }
                    ?: super.getChangePayload(oldItem, newItem)
        }
    }

    companion object {

        const val MESSAGE_CONTENT_CHANGED_PAYLOAD = 1
        const val MESSAGE_CONTENT_CHANGED_PAYLOAD_KEY = "message_content_changed_payload_key"

        private val DATE_HOLDER: Int = R.layout.item_chat_message_date
        private val USER_MESSAGE_HOLDER: Int = R.layout.item_chat_user_message
        private val SUPPORT_MESSAGE_HOLDER: Int = R.layout.item_chat_support_message
    }
}
