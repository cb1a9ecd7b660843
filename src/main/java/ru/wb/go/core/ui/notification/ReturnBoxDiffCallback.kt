/*
 * Diffs notification rows: items with the same id are one notification. When equals finds such a
 * pair changed, getChangePayload returns true if isRead is the only difference and null otherwise.
 * An item flipping from unread to read with nothing else changed gets payload true, while any
 * other change gets null and a full rebind.
 */
package ru.wb.go.core.ui.notification

import androidx.recyclerview.widget.DiffUtil

internal class ReturnBoxDiffCallback : DiffUtil.ItemCallback<NotificationViewModel.Notification>() {

    override fun areItemsTheSame(
        oldItem: NotificationViewModel.Notification,
        newItem: NotificationViewModel.Notification
    ) = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: NotificationViewModel.Notification,
        newItem: NotificationViewModel.Notification
    ) = oldItem == newItem

    // The adapter rebinds only the read indicator for a payload of true.
    override fun getChangePayload(
        oldItem: NotificationViewModel.Notification,
        newItem: NotificationViewModel.Notification
    ): Any? = if (oldItem.copy(isRead = newItem.isRead) == newItem) true else null
}
