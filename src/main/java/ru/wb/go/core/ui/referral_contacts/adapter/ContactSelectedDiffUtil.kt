package ru.wb.go.core.ui.referral_contacts.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Selected chips show only the name, so the selected flag is left out of the content check.
 */
object ContactSelectedDiffUtil : DiffUtil.ItemCallback<Contact>() {
    override fun areItemsTheSame(oldItem: Contact, newItem: Contact): Boolean =
        oldItem.number == newItem.number

    override fun areContentsTheSame(oldItem: Contact, newItem: Contact): Boolean =
        oldItem.name == newItem.name
}
