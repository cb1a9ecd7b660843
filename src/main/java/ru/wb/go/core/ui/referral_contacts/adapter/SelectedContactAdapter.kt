/*
 * Shows chosen contacts with their own diff callback; taps on the row or its remove button reach
 * the delete listener.
 */
package ru.wb.go.core.ui.referral_contacts.adapter

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class SelectedContactAdapter(listener: SelectedContactListener) :
    AsyncListDifferDelegationAdapter<Contact>(
        ContactSelectedDiffUtil,
        SelectedContactAdapterDelegate.eventDelegate(listener)
    )
