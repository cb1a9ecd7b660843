/*
 * Holds a user's client codes and passes them between Android components as a Parcelable. The
 * parcel constructor reads the four strings in exactly the order writeToParcel writes them.
 */
package ru.wb.go.core.domain.courierintransit.kbt.model

import android.os.Parcel
import android.os.Parcelable

class ClientCode(
    val userID: String,
    val codeGenDate: String,
    val oldGenCode: String,
    val newGenCode: String
) : Parcelable {

    /**
     * A code is accepted if it exactly equals either the old or the new generated code, so both
     * stay valid at the same time.
     */
    fun isCodeValidate(externalCode: String): Boolean = externalCode == oldGenCode || externalCode == newGenCode

    /**
     * Every string is asserted non-null, so a parcel holding a null string throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(userID)
        writeString(codeGenDate)
        writeString(oldGenCode)
        writeString(newGenCode)
    }

    companion object CREATOR : Parcelable.Creator<ClientCode> {
        override fun createFromParcel(parcel: Parcel): ClientCode = ClientCode(parcel)

        override fun newArray(size: Int): Array<ClientCode?> = arrayOfNulls(size)
    }
}
