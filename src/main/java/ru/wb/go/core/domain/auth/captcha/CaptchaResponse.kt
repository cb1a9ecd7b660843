/*
 * Carries a captcha response between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed order, and CREATOR reads them back in exactly that order, so the two must
 * change together. Each nullable Int is stored as a presence flag, followed by the value when
 * there is one.
 */
package ru.wb.go.core.domain.auth.captcha

import android.os.Parcel
import android.os.Parcelable

class CaptchaResponse(
    val remainingAttempts: Int?,
    val authMethod: String?,
    val captcha: String?,
    val sticker: String?,
    val mw: Int?,
    val ttl: Int?,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null Int is written as a single 0 flag, while a value such as 3 is written as 1
        // followed by 3.
        if (remainingAttempts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(remainingAttempts)
        }
        // Parcel.writeString accepts null and readString returns it, so strings need no flag.
        dest.writeString(authMethod)
        dest.writeString(captcha)
        dest.writeString(sticker)
        if (mw == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(mw)
        }
        if (ttl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ttl)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CaptchaResponse> =
            object : Parcelable.Creator<CaptchaResponse> {
                override fun createFromParcel(parcel: Parcel): CaptchaResponse {
                    // Named arguments are evaluated top to bottom, in the write order, and each
                    // flag readInt decides whether a second readInt follows.
                    return CaptchaResponse(
                        remainingAttempts = if (parcel.readInt() == 0) null else parcel.readInt(),
                        authMethod = parcel.readString(),
                        captcha = parcel.readString(),
                        sticker = parcel.readString(),
                        mw = if (parcel.readInt() == 0) null else parcel.readInt(),
                        ttl = if (parcel.readInt() == 0) null else parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<CaptchaResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
