/*
 * Renders notifications as list rows with a read indicator, date, title and a markdown description
 * with clickable links. Rows are diffed by ListAdapter, and updates that carry payloads can
 * refresh only the read indicator instead of rebinding the whole row.
 */
package ru.wb.go.core.ui.notification

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.noties.markwon.Markwon
import ru.wb.go.core.ui.databinding.NotificationItemLayoutBinding

internal class NotificationListAdapter : ListAdapter<NotificationViewModel.Notification, RecyclerView.ViewHolder>(ReturnBoxDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NotificationListItemViewHolder(
            NotificationItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as NotificationListItemViewHolder) {
            bind(getItem(position))
        }
    }

    /**
     * The base implementation forwards to the two-argument onBindViewHolder, so this super call
     * does a full bind before the payloads are checked.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)

        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only a first payload equal to true is handled, and it refreshes just the unread
            // indicator from the current item.
            if (payloads[0] == true)
                with(holder as NotificationListItemViewHolder) {
                    bindIsRead(getItem(position).isRead)
                }
        }
    }

    inner class NotificationListItemViewHolder constructor(
        val binding: NotificationItemLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: NotificationViewModel.Notification) {
            // Markdown in the content is parsed into styled text, with a new Markwon instance
            // created on each bind.
            val content = Markwon.create(itemView.context).toMarkdown(item.content)

            binding.notificationIndicator.isVisible = !item.isRead
            binding.notificationDateTime.text = item.date
            binding.notificationTitle.text = item.title
            binding.notificationDescription.text = content
            // LinkMovementMethod opens links in the rendered markdown when they are tapped.
            binding.notificationDescription.movementMethod = LinkMovementMethod.getInstance()
        }

        fun bindIsRead(isRead: Boolean) {
            binding.notificationIndicator.isVisible = !isRead
        }
    }
}
