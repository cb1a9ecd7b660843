/*
 * Parcelable set of office unloading values that @Parcelize serializes for passing in a Bundle or
 * Intent; only returnTask and whID must be supplied.
 */
package ru.wb.go.core.domain.courierintransit.officescanner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UnloadOfficeParams(
    val officeID: Int,
    val address: String = "",
    val useDoorLock: Boolean = false,
    val lockCode: String = "",
    val returnTask: Boolean,
    val whID: Int,
    val isNear: Boolean = true
) : Parcelable
