/*
 * Packs an office id, a door-lock flag and a lock code into a Parcel and rebuilds them in the same
 * field order, so both methods must change together.
 */
package ru.wb.go.ui.kbt.scansell

import android.os.Parcel
import android.os.Parcelable

data class CourierUnloadingScanParameters(
    val officeId: Int,
    val useDoorLock: Boolean = false,
    val lockCode: String = ""
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(officeId)
        // The Boolean goes in as 1 or 0, and createFromParcel treats any nonzero Int as true.
        dest.writeInt(if (useDoorLock) 1 else 0)
        dest.writeString(lockCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourierUnloadingScanParameters> {
        override fun createFromParcel(parcel: Parcel): CourierUnloadingScanParameters {
            return CourierUnloadingScanParameters(parcel.readInt(), parcel.readInt() != 0, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CourierUnloadingScanParameters?> {
            return arrayOfNulls(size)
        }
    }
}
