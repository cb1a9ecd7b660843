/*
 * Holds one refund pickup address on the map and turns it into a refund marker whose icon follows
 * the current selection state.
 */
package ru.wb.go.core.ui.couriermap.model

import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.courierwarehouses.model.MapItem
import ru.wb.go.core.ui.R

data class RefoundKbt(
    override val keyID: String,
    override val point: GoPoint,
    var isSelected: Boolean,
    val fullAddress: String
) : MapItem() {
    /**
     * Each call builds a new marker, so changing isSelected later changes the icon only after this
     * is called again.
     */
    fun convertToMapMarker(): MapMarker.RefundClient = MapMarker.RefundClient(
        objectID = keyID,
        point = point,
        isSelected = isSelected,
        address = fullAddress,
        iconRes = if (isSelected) {
            R.drawable.kbt_refund_without_status_selected
        } else {
            R.drawable.kbt_refund_without_status
        }
    )
}
