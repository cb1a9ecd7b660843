/*
 * Parcelable wrapper that lets a list of OfficeAddressInfo be passed as one value.
 */
package ru.wb.go.core.ui.courierorders

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CourierOrderDetailsAddressList(
    val list: List<OfficeAddressInfo>
) : Parcelable
