/*
 * Carries one mileage value into and out of the mileage bottom sheet, packed as a Parcel so it
 * fits in fragment arguments.
 */
package ru.wb.go.ui.driverexamination.accepttransport.editmileage

import android.os.Parcel
import android.os.Parcelable

import ru.wb.go.core.ui.base.bottomsheet.BottomSheetData

data class EditCarData(val mileage: Int) : BottomSheetData, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeInt(mileage)
    }

    companion object CREATOR : Parcelable.Creator<EditCarData> {
        /**
         * Reads back the single int that writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel): EditCarData =
            EditCarData(parcel.readInt())

        override fun newArray(size: Int): Array<EditCarData?> =
            arrayOfNulls(size)
    }
}
