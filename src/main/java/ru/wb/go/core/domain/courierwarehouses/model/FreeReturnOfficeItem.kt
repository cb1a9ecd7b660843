/*
 * Models a return office as a map item that becomes a marker whose badge shows its box count.
 */
package ru.wb.go.core.domain.courierwarehouses.model

import ru.wb.go.core.domain.R
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.couriermap.map.MarkerDrawType

data class FreeReturnOfficeItem(
    override val keyID: String,
    override val point: GoPoint,
    val boxCount: Int,
    val address: String,
    var timeWork: String,
    var lockType: String?,
    val onBoard: Int,
): MapItem() {
    /**
     * Builds a FreeReturnOffice marker keyed by keyID, whose counter badge shows boxCount as
     * purple text, so 3 boxes shows "3".
     */
    fun convertToMapMarker(
        isSelected: Boolean,
        iconRes: Int
    ): MapMarker = MapMarker.FreeReturnOffice(
        objectID = keyID,
        point = point,
        isSelected = isSelected,
        iconRes = iconRes,
        drawType = MarkerDrawType.Counter(
            counter = boxCount.toString(),
            textColorRes = R.color.basicPurple
        )
    )
}
