/*
 * Builds the row delegate for the contact list: each row forwards taps to the listener and shows
 * the contact's name beside a checkbox that mirrors selection.
 */
package ru.wb.go.core.ui.referral_contacts.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.wb.go.core.ui.databinding.ItemContactBinding

object ContactAdapterDelegate {
    fun eventDelegate(listener: ContactListener): AdapterDelegate<List<Contact>> =
        adapterDelegateViewBinding<Contact, Contact, ItemContactBinding>(
            { inflater, container -> ItemContactBinding.inflate(inflater, container, false) },
        ) {
            // Set once per holder, but item is read when the tap happens, so it refers to the
            // contact currently bound.
            itemView.setOnClickListener {
                listener.onContactClicked(item)
            }
            bind {
                binding.contactNumber.text = item.name
                // A null selection shows as unchecked.
                binding.materialCheckBox.isChecked = item.selected ?: false
            }
        }
}
