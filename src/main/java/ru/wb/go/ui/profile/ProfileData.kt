/*
 * Holds profile values: fio, phone, the button's enabled state and text, and a requestDelete flag.
 */
package ru.wb.go.ui.profile

data class ProfileData (

    val fio: String,

    val phone: String,

    val enableButton: Boolean,

    val textButton: String,

    val requestDelete: Boolean

)
