/*
 * Carries eight string values of a completed delivery together as one Parcelable value.
 */
package ru.wb.go.ui.kbt.finish

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so new fields must also be
 * parcelable.
 */
@Parcelize
data class CompleteKbtDeliveryParameters (
    val totalAmount: String,
    val bonusAmount: String,
    val deliveryAmount: String,
    val retAmount: String,
    val delivered: String,
    val rejected: String,
    val returned: String,
    val orderId: String,
) : Parcelable
