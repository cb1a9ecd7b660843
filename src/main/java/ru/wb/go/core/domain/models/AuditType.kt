/*
 * Lets the two audit kinds travel in a Parcel by writing the constant's name and reading it back
 * through valueOf.
 */
package ru.wb.go.core.domain.models

import android.os.Parcel
import android.os.Parcelable

enum class AuditType : Parcelable {
    CAR, PVZ;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<AuditType> {
        /**
         * This throws if the string is null or matches no constant, so a renamed constant cannot
         * read the old name.
         */
        override fun createFromParcel(parcel: Parcel): AuditType = valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<AuditType?> = arrayOfNulls(size)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuditType> = Creator()
    }
}
