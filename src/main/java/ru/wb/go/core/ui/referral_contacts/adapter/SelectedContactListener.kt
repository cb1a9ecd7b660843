/*
 * Callback for removing a contact, fired by row or remove-button taps.
 */
package ru.wb.go.core.ui.referral_contacts.adapter

interface SelectedContactListener {
    fun onContactDelete(contact: Contact)
}
