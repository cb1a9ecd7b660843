/*
 * Builds rows for chosen contacts: each shows a short label and the full name, and the whole row
 * and its remove button both report the contact for deletion.
 */
package ru.wb.go.core.ui.referral_contacts.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.wb.go.core.ui.databinding.SelectedItemContactBinding

object SelectedContactAdapterDelegate {
    fun eventDelegate(listener: SelectedContactListener): AdapterDelegate<List<Contact>> =
        adapterDelegateViewBinding<Contact, Contact, SelectedItemContactBinding>(
            { inflater, container -> SelectedItemContactBinding.inflate(inflater, container, false) }
        ) {
            itemView.setOnClickListener {
                listener.onContactDelete(item)
            }
            bind {
                // First two characters of the name as a short label
                binding.contactName.text = item.name?.take(2)
                binding.contactFullName.text = item.name
                // Re-assigned on each bind, so the button reports the contact just bound.
                binding.remove.setOnClickListener {
                    listener.onContactDelete(item)
                }
            }
        }
}
