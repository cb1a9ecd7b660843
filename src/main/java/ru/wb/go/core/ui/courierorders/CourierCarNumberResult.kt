/*
 * Parcelable result that tells a created car number apart from an edited one, with each variant
 * carrying its integer id.
 */
package ru.wb.go.core.ui.courierorders

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

public sealed class CourierCarNumberResult : Parcelable {

    @Parcelize
    public data class Create public constructor(
        val id: Int
    ) : CourierCarNumberResult()

    @Parcelize
    public data class Edit public constructor(
        val id: Int
    ) : CourierCarNumberResult()
}
