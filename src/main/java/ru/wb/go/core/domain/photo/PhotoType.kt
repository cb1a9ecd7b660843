/*
 * Lists photo categories and makes each one Parcelable, so a photo kind can cross a parcel and
 * come back as the same enum constant.
 */
package ru.wb.go.core.domain.photo

import android.os.Parcel
import android.os.Parcelable

enum class PhotoType : Parcelable {
    ENTRANCE,
    SIGN,
    ROOM,
    DAMAGE,
    LEFTSIDE,
    RIGHTSIDE,
    FRONT,
    BACK;

    override fun describeContents(): Int = 0

    // Entries are written by name and restored with valueOf
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<PhotoType> {
        override fun createFromParcel(parcel: Parcel): PhotoType {
            // The non-null assertion throws on a null string, and valueOf throws when the name
            // matches no constant.
            return PhotoType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PhotoType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoType> = Creator()
    }
}
