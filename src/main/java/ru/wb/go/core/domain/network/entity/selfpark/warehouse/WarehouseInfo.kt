/*
 * Describes a warehouse by id, address, name, coordinates, working hours and an unusual-time flag.
 * Gson decodes it from JSON by the serialized names, and it is parcelled for Android. Fields are
 * written and read by position, so writeToParcel and createFromParcel must keep the same order.
 */
package ru.wb.go.core.domain.network.entity.selfpark.warehouse

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WarehouseInfo(
    @SerializedName("id")
    val id: Int,
    @SerializedName("fullAddress")
    val address: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("long")
    val long: Double,
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("wrkTime")
    val wrkTime: String,
    @SerializedName("unusualTime")
    val unusualTime: Boolean
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(address)
        parcel.writeString(name)
        // long is written before lat. Swapping the order on one side only would exchange the
        // coordinates without any error.
        parcel.writeDouble(long)
        parcel.writeDouble(lat)
        parcel.writeString(wrkTime)
        // The boolean is stored as 1 for true and 0 for false. The reader treats any nonzero value
        // as true.
        parcel.writeInt(if (unusualTime) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WarehouseInfo> {
        override fun createFromParcel(parcel: Parcel): WarehouseInfo {
            // These arguments are positional and follow the write order. The three strings are
            // non-null-asserted to match their non-null declarations.
            return WarehouseInfo(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<WarehouseInfo?> {
            return arrayOfNulls(size)
        }
    }
}
