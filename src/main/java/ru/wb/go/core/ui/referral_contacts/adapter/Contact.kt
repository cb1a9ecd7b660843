/*
 * Mutable contact record; every field may be null, and selection defaults to false.
 */
package ru.wb.go.core.ui.referral_contacts.adapter

data class Contact(
    var number: String? = null,
    var name: String? = null,
    var selected: Boolean? = false
)
