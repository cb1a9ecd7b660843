/*
 * Carries a car's mileage, number and optional type. Gson maps these from JSON by the serialized
 * names, and the Parcelable code lets Android components pass the object to each other.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order: mileage flag,
 * mileage, number, carType.
 */
package ru.wb.go.core.domain.network.entity.selfpark.car

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CarInfo(
    @SerializedName("mileage")
    val mileage: Int?,
    @SerializedName("carNumber")
    val number: String,
    @SerializedName("carType")
    val carType: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the nullable mileage
        val mileage = this.mileage
        // For example, mileage 1200 writes the ints 1 and 1200, while null writes only 0.
        if (mileage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mileage)
        }
        parcel.writeString(number)
        parcel.writeString(this.carType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CarInfo> {
        /**
         * The flag is read first, and 0 gives null mileage without reading a second int. The
         * number string is non-null-asserted to match its non-null property.
         */
        override fun createFromParcel(parcel: Parcel): CarInfo {
            return CarInfo(
                mileage = if (parcel.readInt() == 0) null else parcel.readInt(),
                number = parcel.readString()!!,
                carType = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<CarInfo?> {
            return arrayOfNulls(size)
        }
    }
}
