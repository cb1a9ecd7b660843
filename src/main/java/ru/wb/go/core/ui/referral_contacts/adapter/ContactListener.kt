/*
 * Callback invoked by a tapped contact row with its bound contact.
 */
package ru.wb.go.core.ui.referral_contacts.adapter

interface ContactListener {
    fun onContactClicked(contact: Contact)
}
