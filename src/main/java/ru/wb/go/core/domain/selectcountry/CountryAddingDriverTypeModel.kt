/*
 * Enumerates countries for adding drivers, each with a type label and currency text, and makes
 * them Parcelable by writing only the constant's name.
 */
package ru.wb.go.core.domain.selectcountry

import android.os.Parcel
import android.os.Parcelable

enum class CountryAddingDriverTypeModel(
    val type: String,
    val currency: String,
    val currencyCode: String
) : Parcelable {
    RU("Russia", "₽", "RUB"),
    KZ("Kazakhstan", "тенге", "KZT"),
    BY("Belarus", "BYN", "BYN");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the constant name is written, so createFromParcel must read exactly one string
        // back.
        parcel.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<CountryAddingDriverTypeModel> {
        override fun createFromParcel(parcel: Parcel): CountryAddingDriverTypeModel {
            // valueOf throws if the name matches no constant, and !! throws on a null string, so
            // bad parcel data fails rather than yielding null.
            return CountryAddingDriverTypeModel.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CountryAddingDriverTypeModel?> {
            return arrayOfNulls(size)
        }
    }
}
