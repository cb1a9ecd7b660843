/*
 * Holds the numeric totals of a finished delivery plus its task ID. @Parcelize makes it
 * Parcelable, so it fits in a Bundle.
 */
package ru.wb.go.ui.couriercompletedelivery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CourierCompleteDeliveryParameters(
    val unloadedBoxAmount: Int,
    val deliveryCost: Int,
    val totalAmount : Int,
    val returnAmount : Int,
    val returnCount : Int,
    val bonusAmount : Int,
    val taskID : Long,
) : Parcelable
