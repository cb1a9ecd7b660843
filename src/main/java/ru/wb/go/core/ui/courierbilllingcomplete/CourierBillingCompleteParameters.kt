/*
 * Carries an integer amount, parcelized so navigation arguments can hold it.
 */
package ru.wb.go.core.ui.courierbilllingcomplete

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CourierBillingCompleteParameters(val amount: Int) : Parcelable
