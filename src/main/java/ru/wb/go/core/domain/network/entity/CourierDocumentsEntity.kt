/*
 * Parcelable data class with an optional error annotation and a mutable courier type string.
 * writeToParcel writes errorAnnotate and then courierType, and createFromParcel reads them back in
 * that same order, so both must change together.
 */
package ru.wb.go.core.domain.network.entity

import android.os.Parcel
import android.os.Parcelable

data class CourierDocumentsEntity(
    val errorAnnotate: String? = null,
    var courierType: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(errorAnnotate)
        parcel.writeString(courierType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourierDocumentsEntity> {
        override fun createFromParcel(parcel: Parcel): CourierDocumentsEntity {
            // The second read uses !!, which throws on null; writeToParcel never writes null there
            // because courierType is non-null.
            return CourierDocumentsEntity(
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CourierDocumentsEntity?> {
            return arrayOfNulls(size)
        }
    }
}
