/*
 * Parcelable launch parameters for unloading scan, written and read field by field in a fixed
 * order.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.os.Parcel
import android.os.Parcelable

data class CourierUnloadingScanParameters(
    val officeId: Int,
    val useDoorLock: Boolean = false,
    val lockCode: String = "",
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(officeId)
        // The boolean travels as an Int, 1 or 0, and is read back as true for any non-zero value.
        writeInt(if (useDoorLock) 1 else 0)
        writeString(lockCode)
    }

    companion object CREATOR : Parcelable.Creator<CourierUnloadingScanParameters> {
        /**
         * Reads must follow the exact order of writeToParcel: officeId, the lock flag, then
         * lockCode.
         */
        override fun createFromParcel(source: Parcel) = CourierUnloadingScanParameters(
            officeId = source.readInt(),
            useDoorLock = source.readInt() != 0,
            lockCode = source.readString()!!,
        )

        override fun newArray(size: Int): Array<CourierUnloadingScanParameters?> = arrayOfNulls(size)
    }
}
