/*
 * Describes a warehouse a courier can choose and passes it between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads
 * them back in that same order, so the two must change together. convertToMapMarker builds a map
 * marker keyed by the office id as text.
 */
package ru.wb.go.core.domain.courierwarehouses.model

import android.os.Parcel
import android.os.Parcelable
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.couriermap.map.MapMarker

data class WarehouseItem(
    val officeID: Int,
    val name: String,
    val address: String,
    val point: GoPoint,
    var isSelected: Boolean,
    val boxCnt: String = "",
    val routes: String,
    val whContactsInfo: WhContactsInfo
) : Parcelable {
    /**
     * Rebuilds the item in writeToParcel's order, and a nonzero int means selected. Each !! throws
     * if its string was written as null, and the cast fails if the stored value is not a
     * WhContactsInfo.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        GoPoint(parcel.readDouble(), parcel.readDouble()),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readValue(WarehouseItem::class.java.classLoader) as WhContactsInfo

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(officeID)
        parcel.writeString(name)
        parcel.writeString(address)
        // GoPoint is written inline without a type header: latitude, then longitude.
        point.writeToParcel(parcel, flags)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(boxCnt)
        parcel.writeString(routes)
        parcel.writeValue(whContactsInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The marker's selection comes from isActivePoint, not from this item's own isSelected field.
     */
    fun convertToMapMarker(
        isActivePoint: Boolean,
        @androidx.annotation.DrawableRes mapPinSrc: Int
    ): MapMarker =
        MapMarker.Warehouse(
            objectID = officeID.toString(),
            point = point,
            isSelected = isActivePoint,
            iconRes = mapPinSrc
        )

    companion object CREATOR : Parcelable.Creator<WarehouseItem> {
        override fun createFromParcel(parcel: Parcel): WarehouseItem {
            return WarehouseItem(parcel)
        }

        override fun newArray(size: Int): Array<WarehouseItem?> {
            return arrayOfNulls(size)
        }
    }
}
