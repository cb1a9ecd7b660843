/*
 * Shows contacts through a single row delegate, diffing each new list off the main thread before
 * rows update.
 */
package ru.wb.go.core.ui.referral_contacts.adapter

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class ContactAdapter(listener: ContactListener) :
    AsyncListDifferDelegationAdapter<Contact>(
        ContactDiffUtil,
        ContactAdapterDelegate.eventDelegate(listener)
    )
