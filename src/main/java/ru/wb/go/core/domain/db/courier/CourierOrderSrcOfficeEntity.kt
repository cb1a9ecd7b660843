/*
 * Carries a source office's id, name, address and coordinates as a Parcelable. The Parcel
 * constructor reads the fields back in the order writeToParcel writes them, so the two must stay
 * in step.
 */
package ru.wb.go.core.domain.db.courier

import android.os.Parcel
import android.os.Parcelable

data class CourierOrderSrcOfficeEntity(
    val id: Int, //id офиса
    val name: String, //Название офиса
    val fullAddress: String, //Адрес офиса
    val long: Double, //Координата долготы
    val lat: Double //Координата широты
) : Parcelable {
    /**
     * name and fullAddress are non-null, so a null string read from the parcel throws a
     * NullPointerException at !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(fullAddress)
        parcel.writeDouble(long)
        parcel.writeDouble(lat)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CourierOrderSrcOfficeEntity> {
        override fun createFromParcel(
            parcel: Parcel
        ): CourierOrderSrcOfficeEntity = CourierOrderSrcOfficeEntity(parcel)

        override fun newArray(size: Int): Array<CourierOrderSrcOfficeEntity?> = arrayOfNulls(size)
    }
}
