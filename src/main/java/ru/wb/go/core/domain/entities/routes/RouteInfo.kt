/*
 * Holds the data for one route entry: its names, destination, order type and id, with flags for
 * busy, loading, clickable, deletion mark and existence. It implements Parcelable by hand.
 * writeToParcel and createFromParcel must handle the same fields in the same order and with the
 * same types. Booleans travel as the ints 1 or 0, and orderType travels as its enum name.
 */
package ru.wb.go.core.domain.entities.routes

import android.os.Parcel
import android.os.Parcelable
import ru.wb.go.core.domain.db.courier.OrderType
import ru.wb.go.core.domain.entities.routes.data.DestinationInfo

@Deprecated(
    message = ""
)
data class RouteInfo(
    val name: String,
    val fullName: String,
    val destinationInfo: DestinationInfo,
    val isRouteBusy: Boolean = false,
    val boxesCountStr: String? = null,
    val averageCost: String? = null,
    val orderType: OrderType,
    val isBusyRouteClickable: Boolean = true,
    val routeId: Long,
    val isLoading: Boolean = false,
    val isClickable: Boolean = true,
    val isMarkDeleted: Boolean = false,
    val isRouteExists: Boolean = false
) : Parcelable {
    /**
     * Adding or moving a field means changing this sequence and the read sequence in CREATOR
     * identically, or every later field is misread.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(fullName)
        out.writeParcelable(destinationInfo, flags)
        out.writeInt(if (isRouteBusy) 1 else 0)
        // The nullable strings may be written as null, and they are read back as null.
        out.writeString(boxesCountStr)
        out.writeString(averageCost)
        // On read, valueOf throws if the stored name no longer matches an OrderType constant.
        out.writeString(orderType.name)
        out.writeInt(if (isBusyRouteClickable) 1 else 0)
        out.writeLong(routeId)
        out.writeInt(if (isLoading) 1 else 0)
        out.writeInt(if (isClickable) 1 else 0)
        out.writeInt(if (isMarkDeleted) 1 else 0)
        out.writeInt(if (isRouteExists) 1 else 0)
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RouteInfo> {
            override fun createFromParcel(parcel: Parcel): RouteInfo {
                // The !! on non-null fields turns a missing or misordered value into a
                // NullPointerException.
                return RouteInfo(
                    name = parcel.readString()!!,
                    fullName = parcel.readString()!!,
                    destinationInfo = parcel.readParcelable(RouteInfo::class.java.classLoader)!!,
                    isRouteBusy = parcel.readInt() != 0,
                    boxesCountStr = parcel.readString(),
                    averageCost = parcel.readString(),
                    orderType = OrderType.valueOf(parcel.readString()!!),
                    isBusyRouteClickable = parcel.readInt() != 0,
                    routeId = parcel.readLong(),
                    isLoading = parcel.readInt() != 0,
                    isClickable = parcel.readInt() != 0,
                    isMarkDeleted = parcel.readInt() != 0,
                    isRouteExists = parcel.readInt() != 0
                )
            }

            // Returns a null-filled array that the caller fills.
            override fun newArray(size: Int): Array<RouteInfo?> {
                return Array(size) {
                    null
                }
            }
        }
    }
}
