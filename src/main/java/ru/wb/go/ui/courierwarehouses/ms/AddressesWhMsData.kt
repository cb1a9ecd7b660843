/*
 * A bottom sheet payload describing a trip from one named place to another, with addresses,
 * coordinates, distance and average delivery time, made Parcelable by hand. writeToParcel and
 * Creator.createFromParcel must handle the same fields in the same order with the same types. The
 * static CREATOR field is how Android finds the Creator when it rebuilds the object from a Parcel.
 */
package ru.wb.go.ui.courierwarehouses.ms

import android.os.Parcel
import android.os.Parcelable
import ru.wb.go.core.ui.base.bottomsheet.BottomSheetData

data class AddressesWhMsData (
    val fromName: String?,
    val fromAddress: String?,
    val fromLatitude: Double,
    val fromLongitude: Double,
    val toName: String?,
    val toAddress: String?,
    val toLatitude: Double,
    val toLongitude: Double,
    val distance: String?,
    val averageDeliveryTime: String?
) : BottomSheetData, Parcelable {
    /**
     * Zero, since no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes the ten fields in declaration order; the strings may be null, while the four doubles
     * are always written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fromName)
        parcel.writeString(fromAddress)
        parcel.writeDouble(fromLatitude)
        parcel.writeDouble(fromLongitude)
        parcel.writeString(toName)
        parcel.writeString(toAddress)
        parcel.writeDouble(toLatitude)
        parcel.writeDouble(toLongitude)
        parcel.writeString(distance)
        parcel.writeString(averageDeliveryTime)
    }

    class Creator : Parcelable.Creator<AddressesWhMsData> {
        /**
         * Reads the fields in exactly the order writeToParcel wrote them; swapping two double
         * reads would silently exchange coordinates instead of failing.
         */
        override fun createFromParcel(parcel: Parcel): AddressesWhMsData {
            return AddressesWhMsData(
                fromName = parcel.readString(),
                fromAddress = parcel.readString(),
                fromLatitude = parcel.readDouble(),
                fromLongitude = parcel.readDouble(),
                toName = parcel.readString(),
                toAddress = parcel.readString(),
                toLatitude = parcel.readDouble(),
                toLongitude = parcel.readDouble(),
                distance = parcel.readString(),
                averageDeliveryTime = parcel.readString()
            )
        }

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<AddressesWhMsData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressesWhMsData> = Creator()
    }
}
