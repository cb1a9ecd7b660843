/*
 * Carries registration input (phone, code-send state, optional form map) and a nested personal and
 * passport record between Android components through Parcel. Each class writes its fields in a
 * fixed order in writeToParcel, and its secondary constructor reads them back in that same order,
 * so the two must change together. CREATOR hands the parcel to that constructor.
 */
package ru.wb.go.core.ui.auth.registration.universal.domain.data

import android.os.Parcel
import android.os.Parcelable

/**
Модель данных ввода регистрации.
 */
data class RegData(
    val phone: String,
    val ttl: Int = 0,
    val captcha: String? = null,
    val authMethod: String? = null,
    val isCodeSent: Boolean = false,
    val sticker: String? = null,
    val universalRegData: Map<String, String>? = null,
    val universalFormType: String? = null
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them; phone and map entries are non-null
     * asserted, so a null there throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt().let {
            // The first int is the presence flag; if it is nonzero, the next int is the entry
            // count. For example, flag 1 and size 2 read four strings as two key/value pairs, and
            // a repeated key keeps its last value.
            if (it == 0) null else parcel.readInt().let { size -> (0 until size).associate { _ -> parcel.readString()!! to parcel.readString()!! } }
        },
        parcel.readString()
    )

    /**
     * Nested record of name, INN and passport fields; surName, firstName, middleName, inn and
     * passportNumber are non-null asserted on read.
     */
    data class RegSelfIp(
        val surName: String,
        val firstName: String,
        val middleName: String,
        val inn: String,
        val passportSeries: String?,
        val passportNumber: String,
        val passportDateOfIssue: String?,
        val passportDepartmentCode: String?,
        val passportIssuedBy: String?,
        val isIp: Boolean,
        val passportDateOfValidity: String?
    ) : Parcelable {
        // Order mirrors writeToParcel below; isIp arrives as an int where any nonzero value means
        // true.
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(surName)
            parcel.writeString(firstName)
            parcel.writeString(middleName)
            parcel.writeString(inn)
            parcel.writeString(passportSeries)
            parcel.writeString(passportNumber)
            parcel.writeString(passportDateOfIssue)
            parcel.writeString(passportDepartmentCode)
            parcel.writeString(passportIssuedBy)
            // Stored as 1 or 0 to match the readInt() != 0 check in the constructor.
            parcel.writeInt(if (isIp) 1 else 0)
            parcel.writeString(passportDateOfValidity)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<RegSelfIp> {
            override fun createFromParcel(parcel: Parcel): RegSelfIp {
                return RegSelfIp(parcel)
            }

            override fun newArray(size: Int): Array<RegSelfIp?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone)
        parcel.writeInt(ttl)
        parcel.writeString(captcha)
        parcel.writeString(authMethod)
        parcel.writeInt(if (isCodeSent) 1 else 0)
        parcel.writeString(sticker)
        // presence flag, then size and entries
        if (universalRegData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the entries so the reader knows how many pairs follow; an empty
            // map writes flag 1 and size 0 and reads back as an empty map, not null.
            parcel.writeInt(universalRegData.size)
            universalRegData.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
        // Written after the map, so the reader must consume every map entry before reading this
        // field.
        parcel.writeString(universalFormType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RegData> {
        override fun createFromParcel(parcel: Parcel): RegData {
            return RegData(parcel)
        }

        override fun newArray(size: Int): Array<RegData?> {
            return arrayOfNulls(size)
        }
    }
}
