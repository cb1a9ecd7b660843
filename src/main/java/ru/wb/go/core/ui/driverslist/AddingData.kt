/*
 * Parcelize generates the Parcelable code for an Int, a phone number and string pairs.
 */
package ru.wb.go.core.ui.driverslist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddingData(
    val mw: Int,
    val phoneNumber: Long,
    val universalAddingData: Map<String, String>
) : Parcelable
