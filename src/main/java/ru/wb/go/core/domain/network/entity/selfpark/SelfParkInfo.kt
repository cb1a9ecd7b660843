/*
 * Describes a driver's park shift, mapped from JSON by Gson and passed between Android components
 * as a Parcelable. The warehouse and start-time accessors refuse to run when status is
 * NOT_ASSIGNED, and otherwise assume those fields are present. writeToParcel and CREATOR must
 * write and read the fields in the same order. A 0/1 int marks whether each nullable nested value
 * follows.
 */
package ru.wb.go.core.domain.network.entity.selfpark

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.wb.go.core.domain.network.entity.selfpark.car.CarInfo
import ru.wb.go.core.domain.network.entity.selfpark.step.DriverExaminationStep
import ru.wb.go.core.domain.network.entity.selfpark.warehouse.WarehouseInfo

data class SelfParkInfo(
    @SerializedName("status")
    val status: DriverExaminationStep,
    @SerializedName("office")
    val warehouseInfo: WarehouseInfo? = null,
    @SerializedName("car")
    val carInfo: CarInfo? = null,
    @SerializedName("routeIDS")
    val routeIDS: List<Long>? = null,
    @SerializedName("shiftInfo")
    val shiftInfo: String? = null,
    @SerializedName("shiftFrom")
    val shiftFrom: String? = null,
    @SerializedName("shiftTo")
    val shiftTo: String? = null,
    @SerializedName("type")
    val type: String,
) : Parcelable {

    /**
     * Valid means any status other than NOT_ASSIGNED; no other field is checked.
     */
    fun isDataValid(): Boolean {
        return if (status == DriverExaminationStep.NOT_ASSIGNED) {
            false
        } else {
            true
        }
    }

    /**
     * Throws NullPointerException when status is NOT_ASSIGNED; for other statuses it returns
     * warehouseInfo, which the !! requires to be non-null.
     */
    fun warehouseInfoNotNull(): WarehouseInfo {
        if (status == DriverExaminationStep.NOT_ASSIGNED) {
            throw NullPointerException("NoCall warehouse when status is $status")
        }
        return warehouseInfo!!
    }

    /**
     * Returns shiftFrom as the arrival time, under the same status and non-null rules as
     * warehouseInfoNotNull.
     */
    fun comingTime(): String {
        if (status == DriverExaminationStep.NOT_ASSIGNED) {
            throw NullPointerException("NoCall date when status is $status")
        }
        return shiftFrom!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Status is written as its enum name and restored with valueOf on read.
        parcel.writeString(status.name)
        if (warehouseInfo == null) {
            // 0 marks an absent value; 1 means the nested object's own fields follow directly
            // after it.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            warehouseInfo.writeToParcel(parcel, flags)
        }
        if (carInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            carInfo.writeToParcel(parcel, flags)
        }
        if (routeIDS == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The list is written as its size, then each element, so [5, 9] becomes 1, 2, 5, 9.
            parcel.writeInt(routeIDS.size)
            for (number in routeIDS) {
                parcel.writeLong(number)
            }
        }
        // writeString accepts null, so the optional strings need no presence flag.
        parcel.writeString(shiftInfo)
        parcel.writeString(shiftFrom)
        parcel.writeString(shiftTo)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelfParkInfo> = object : Parcelable.Creator<SelfParkInfo> {
            override fun createFromParcel(parcel: Parcel): SelfParkInfo {
                // Reads must follow writeToParcel's order exactly; any shift would misread every
                // later field.
                val status = DriverExaminationStep.valueOf(parcel.readString()!!)
                val warehouseInfo = if (parcel.readInt() == 0) null else WarehouseInfo.CREATOR.createFromParcel(parcel)
                val carInfo = if (parcel.readInt() == 0) null else CarInfo.CREATOR.createFromParcel(parcel)
                val routeIDS = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<Long>(size).apply {
                        for (i in 0 until size){
                            add(parcel.readLong())
                        }
                    }
                }
                val shiftInfo = parcel.readString()
                val shiftFrom = parcel.readString()
                val shiftTo = parcel.readString()
                // type is non-null in the constructor, so a null read here fails at the !!.
                val type = parcel.readString()!!

                return SelfParkInfo(status, warehouseInfo, carInfo, routeIDS, shiftInfo, shiftFrom, shiftTo,type )
            }

            override fun newArray(size: Int): Array<SelfParkInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
