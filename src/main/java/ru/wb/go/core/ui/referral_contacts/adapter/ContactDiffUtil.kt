package ru.wb.go.core.ui.referral_contacts.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * A contact is identified by its number; a changed selected flag only rebinds the row.
 */
object ContactDiffUtil : DiffUtil.ItemCallback<Contact>() {
    override fun areItemsTheSame(oldItem: Contact, newItem: Contact): Boolean =
        oldItem.number == newItem.number

    override fun areContentsTheSame(oldItem: Contact, newItem: Contact): Boolean =
        oldItem == newItem
}
