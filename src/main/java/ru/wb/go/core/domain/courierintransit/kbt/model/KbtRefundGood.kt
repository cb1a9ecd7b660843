/*
 * Describes one refunded item as a Parcelable, written as string, long, long, string, nullable
 * string. The parcel constructor must read the fields back in that same sequence.
 */
package ru.wb.go.core.domain.courierintransit.kbt.model

import android.os.Parcel
import android.os.Parcelable

data class KbtRefundGood(
    val srid: String,
    val shk: Long,
    val nm: Long,
    val name: String,
    val urlPhoto: String?
) : Parcelable {

    /**
     * srid and name are asserted non-null on read, while urlPhoto may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(srid)
        parcel.writeLong(shk)
        parcel.writeLong(nm)
        parcel.writeString(name)
        parcel.writeString(urlPhoto)
    }

    companion object CREATOR: Parcelable.Creator<KbtRefundGood> {
        override fun createFromParcel(parcel: Parcel): KbtRefundGood = KbtRefundGood(parcel)

        override fun newArray(size: Int): Array<KbtRefundGood?> = arrayOfNulls(size)
    }
}
