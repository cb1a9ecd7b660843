/*
 * Holds a car's number, mark and volume, and makes it Parcelable so it can pass between Android
 * components. The Parcel constructor must read the fields in the same order writeToParcel writes
 * them: two strings, then an int. getRussianNumber swaps lowercase Latin letters for the Cyrillic
 * letters they stand for.
 */
package ru.wb.go.core.domain.utils

import android.os.Parcel
import android.os.Parcelable

data class CarInfo (
    val carNumber: String,
    val carMark: String,
    val volumeML: Int
): Parcelable {

    /**
     * Throws NullPointerException if either string read back from the parcel is null.
     */
    constructor(parcel: Parcel) : this (
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(carNumber)
        parcel.writeString(carMark)
        parcel.writeInt(volumeML)
    }

    override fun describeContents() = 0

    /**
     * Вернуть номер в русской кодировке
     */
    fun getRussianNumber(): String = carNumber
        .replace('a', 'а')
        .replace('b', 'в')
        .replace('e', 'е')
        .replace('k', 'к')
        .replace('m', 'м')
        .replace('h', 'н')
        .replace('o', 'о')
        .replace('p', 'р')
        .replace('c', 'с')
        .replace('t', 'т')
        .replace('y', 'у')
        .replace('x', 'х')

    companion object CREATOR : Parcelable.Creator<CarInfo> {
        override fun createFromParcel(source: Parcel) = CarInfo(source)

        override fun newArray(size: Int) = arrayOfNulls<CarInfo>(size)

    }
}
