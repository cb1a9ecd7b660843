/*
 * Holds one pickup office's address, map position, average time and display state, and makes it
 * Parcelable by hand so it can be put into a Bundle or Intent. writeToParcel and
 * Creator.createFromParcel must list the fields in the same order, because a Parcel is read back
 * in the order it was written. Any field that is added has to be written and read at the same
 * position.
 */
package ru.wb.go.core.ui.courierorders

import android.os.Parcel
import android.os.Parcelable

data class OfficeAddressInfo(
    var icon: Int,
    val officeID: Int,
    val fullAddress: String,
    var isSelected: Boolean,
    var isUnspentTimeWork: Boolean,
    var timeWork: String,
    val avgTime: Int,
    val latitude: Double,
    val longitude: Double,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(icon)
        parcel.writeInt(officeID)
        parcel.writeString(fullAddress)
        // Booleans are stored as the ints 1 or 0, and any nonzero int reads back as true.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isUnspentTimeWork) 1 else 0)
        parcel.writeString(timeWork)
        parcel.writeInt(avgTime)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    class Creator : Parcelable.Creator<OfficeAddressInfo> {
        override fun createFromParcel(parcel: Parcel): OfficeAddressInfo {
            // Both strings are read with !!, so a parcel holding null in either slot throws.
            return OfficeAddressInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble()
            )

        }

        override fun newArray(size: Int): Array<OfficeAddressInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfficeAddressInfo> = Creator()
    }
}
