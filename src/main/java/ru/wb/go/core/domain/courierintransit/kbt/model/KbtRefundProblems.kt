/*
 * Holds one refund problem record (status, id, optional goods, description, photo URLs and a
 * defect flag) and flattens it into an Android Parcel field by field. writeToParcel and
 * CREATOR.createFromParcel must stay in lockstep: both handle the same six values in the same
 * order, with goods guarded by a 0/1 presence int.
 */
package ru.wb.go.core.domain.courierintransit.kbt.model

import android.os.Parcel
import android.os.Parcelable
import ru.wb.go.core.domain.courierintransit.model.ClientStatus

data class KbtRefundProblems(
    val refundStatus: ClientStatus?,
    val refundId: String,
    val goods: KbtRefundGood? = null,
    val description: String? = null,
    val urlPhotos: List<String>? = null,
    val isDefected: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(refundStatus, flags)
        parcel.writeString(refundId)
        // Presence flag followed by the goods payload
        if (goods == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            goods.writeToParcel(parcel, flags)
        }
        parcel.writeString(description)
        parcel.writeStringList(urlPhotos)
        // Stored as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (isDefected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KbtRefundProblems> {
        /**
         * Reads follow the order in writeToParcel exactly; reordering either side would shift
         * every later value onto the wrong field.
         */
        override fun createFromParcel(parcel: Parcel): KbtRefundProblems {
            return KbtRefundProblems(
                parcel.readParcelable(KbtRefundProblems::class.java.classLoader),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else KbtRefundGood.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<KbtRefundProblems?> {
            return arrayOfNulls(size)
        }
    }
}
