/*
 * Holds a refund office's id, name, address, coordinates, working hours and two optional numbers
 * as a Parcelable. writeToParcel writes the fields in a fixed order and the Parcel constructor
 * reads them back in that same order, so the two must change together.
 */
package ru.wb.go.core.domain.db.courier

import android.os.Parcel
import android.os.Parcelable

data class CourierOrderRefundOfficeEntity(
    val id: Int, //id офиса
    val name: String?, //Имя офиса
    val fullAddress: String?, //Адрес офиса
    val long: Double, //Координата долготы
    val lat: Double, //Координата широты
    val wrkTime: String?, //Время работы офиса
    val unusualTime: Boolean, //Признак необычного времени работы офиса
    val averageDeliveryTime: Int?, //Среднее время доставки
    val count: Int? //Количество
) : Parcelable {
    /**
     * Reads each field in the order writeToParcel writes it; each nullable Int comes after a flag,
     * and a 0 flag gives null without reading a value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(fullAddress)
        parcel.writeDouble(long)
        parcel.writeDouble(lat)
        parcel.writeString(wrkTime)
        // The constructor reads any non-zero value back as true.
        parcel.writeInt(if (unusualTime) 1 else 0)
        // A null writes only the flag 0; a value such as 15 writes 1 and then 15, which takes two
        // ints.
        if (averageDeliveryTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(averageDeliveryTime)
        }
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CourierOrderRefundOfficeEntity> {
        override fun createFromParcel(
            parcel: Parcel
        ): CourierOrderRefundOfficeEntity = CourierOrderRefundOfficeEntity(parcel)

        override fun newArray(size: Int): Array<CourierOrderRefundOfficeEntity?> = arrayOfNulls(size)
    }
}
