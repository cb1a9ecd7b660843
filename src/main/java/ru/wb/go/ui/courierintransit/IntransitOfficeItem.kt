/*
 * Holds one office shown on the in-transit map and turns it into a map marker. The icon comes from
 * the office state and whether the office is selected. convertToMapMarker passes that icon on,
 * along with the office id as a string, the point and the selection flag.
 */
package ru.wb.go.ui.courierintransit

import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.couriermap.map.MapMarker

data class IntransitOfficeItem(
    val officeID: Long,
    val address: String,
    val deliveryCount: String,
    val fromCount: String,
    val timeWork: String,
    var selected: Boolean,
    val avgDTime: String,
    val point: GoPoint,
    val state: IntransitOfficeState,
) {
    /**
     * Each of the three states has two icons, and selected picks the one ending in _S. For
     * example, Alarm with selected true gives OFFICE_ALARM_S.
     */
    fun createIcon(): Int {
        return when (state) {
            IntransitOfficeState.Complete -> {
                if (selected) {
                    BoxMapObjects.OFFICE_COMPLETE_S
                } else {
                    BoxMapObjects.OFFICE_COMPLETE
                }
            }

            IntransitOfficeState.Alarm -> {
                if (selected) {
                    BoxMapObjects.OFFICE_ALARM_S
                } else {
                    BoxMapObjects.OFFICE_ALARM
                }
            }

            IntransitOfficeState.Undelivered -> {
                if (selected) {
                    BoxMapObjects.OFFICE_UNDELIVERED_S
                } else {
                    BoxMapObjects.OFFICE_UNDELIVERED
                }
            }
        }
    }

    /**
     * Reads selected at call time, so a marker built before selected changes keeps the old flag
     * and icon.
     */
    fun convertToMapMarker(): MapMarker.OrderOffice {
        return MapMarker.OrderOffice(
            objectID = officeID.toString(),
            point = point,
            isSelected = selected,
            iconRes = createIcon(),
        )
    }
}
