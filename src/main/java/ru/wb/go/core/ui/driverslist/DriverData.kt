/*
 * Holds a driver's registration details together with a push token, a code-sent flag and an SMS
 * captcha response, and implements Parcelable by hand so it can travel as a navigation argument.
 * writeToParcel and the Parcel constructor must keep the same field order, because Parcel reads
 * are positional.
 */
package ru.wb.go.core.ui.driverslist

import android.os.Parcel
import android.os.Parcelable
import ru.wb.go.core.domain.auth.captcha.CaptchaResponse

data class DriverData(
    val name: String,
    val surname: String,
    val patronymic: String,
    val phoneNumber: String,
    val passportSeries: String?,
    val passportNumber: String?,
    val numDocs: String?,
    val password: String? = null,
    val inn: String? = null,

    val fbToken: String,
    val isCodeSent: Boolean,
    val smsInfo: CaptchaResponse
) : Parcelable {

    /**
     * Fields are read in write order. The reads marked !! throw NullPointerException if a non-null
     * field was written as null, while the nullable fields pass null through.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readParcelable(DriverData::class.java.classLoader)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(surname)
        parcel.writeString(patronymic)
        parcel.writeString(phoneNumber)
        parcel.writeString(passportSeries)
        parcel.writeString(passportNumber)
        parcel.writeString(numDocs)
        parcel.writeString(password)
        parcel.writeString(inn)
        parcel.writeString(fbToken)
        // The flag is stored as an int, 1 for true and 0 for false, which matches the readInt() !=
        // 0 test in the constructor.
        parcel.writeInt(if (isCodeSent) 1 else 0)
        parcel.writeParcelable(smsInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DriverData> {
        override fun createFromParcel(parcel: Parcel): DriverData {
            return DriverData(parcel)
        }

        override fun newArray(size: Int): Array<DriverData?> {
            return arrayOfNulls(size)
        }
    }
}
