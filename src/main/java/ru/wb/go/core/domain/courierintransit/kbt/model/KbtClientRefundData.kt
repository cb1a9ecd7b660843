/*
 * Carries a client's refund details as a Parcelable. Each nullable field is written behind a 0/1
 * presence flag, and the parcel constructor reads that flag first, in the same order.
 */
package ru.wb.go.core.domain.courierintransit.kbt.model

import android.os.Parcel
import android.os.Parcelable

data class KbtClientRefundData(
    val orderId: Long?,
    val name: String,
    val address: String,
    val userUID: String,
    val phone: Long,       //Номер телефона получателя
    val problems: List<KbtRefundProblems>?,
) : Parcelable {

    /**
     * A flag of 0 means orderId was null and no long follows; any other value reads the long.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                // Reads the count, then builds that many problems one after another from the same
                // parcel.
                List(parcel.readInt()) { KbtRefundProblems.CREATOR.createFromParcel(parcel) }
            }
        }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        orderId?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(userUID)
        parcel.writeLong(phone)
        // An empty list still writes flag 1 and size 0, so it comes back as an empty list rather
        // than null.
        problems?.let { problems ->
            parcel.writeInt(1)
            parcel.writeInt(problems.size)
            problems.forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<KbtClientRefundData> {
        override fun createFromParcel(parcel: Parcel): KbtClientRefundData = KbtClientRefundData(parcel)

        override fun newArray(size: Int): Array<KbtClientRefundData?> = arrayOfNulls(size)
    }
}
