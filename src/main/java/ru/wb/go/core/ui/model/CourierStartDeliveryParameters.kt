/*
 * Holds the parameters passed on when a delivery starts and serializes them into an Android Parcel
 * by hand. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads
 * them back in that same order. Each nullable Int is stored as a 0/1 flag, followed by the value
 * only when the flag is 1. Any change to the fields must change both methods together.
 */
package ru.wb.go.core.ui.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Параметры для начала доставки.
 */
data class CourierStartDeliveryParameters(
    val amount: Int,
    val loadedCount: Int,
    val orderType: String,
    val addressCount: Int?,
    val orderId: Long,
    val returnCount: Int? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amount)
        parcel.writeInt(loadedCount)
        parcel.writeString(orderType)

        if (addressCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(addressCount)
        }

        parcel.writeLong(orderId)

        if (returnCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(returnCount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CourierStartDeliveryParameters> {
        override fun createFromParcel(parcel: Parcel): CourierStartDeliveryParameters {
            return CourierStartDeliveryParameters(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<CourierStartDeliveryParameters?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field, which is how Android finds the Parcelable creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CourierStartDeliveryParameters> = Creator()
    }
}
