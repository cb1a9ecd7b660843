/*
 * Stores an unloading office of the current task as a Room entity, and formats its avgDTime
 * seconds as hours-and-minutes text for display.
 */
package ru.wb.go.core.domain.db.courierlocal

import androidx.room.Entity
import androidx.room.PrimaryKey
import ru.wb.go.core.domain.couriermap.map.GoPoint

fun LocalOfficeEntity.getAvgDTime(): String {
    // avgDTime is treated as seconds, so anything under a minute shows a dash.
    return if (avgDTime < 60) {
        "-"
    } else {
        val hours = avgDTime / 3600
        // For example, 3725 gives hours 1 and minutes 2, producing "1 ч. 2 мин.".
        val minutes = avgDTime % 3600 / 60
        buildString {
            if (hours > 0) {
                append("$hours ч. ")
            }
            append("$minutes мин.")
        }
    }
}

/**
 * Офис выгрузки текущего задания.
 */
@Entity(tableName = "offices")
data class LocalOfficeEntity(
    @PrimaryKey val officeId: Int,
    val officeName: String,
    val address: String,
    val longitude: Double,
    val latitude: Double,
    val countBoxes: Int,
    val deliveredBoxes: Int,
    val isUnusualTime: Boolean,
    val doorPass: String?,
    val officeAuditNeeded: Boolean?,
    val workTimes: String = "",
    val avgDTime: Int = 0,
) {
    /**
     * GoPoint takes latitude first, the reverse of the field order.
     */
    val goPoint: GoPoint get() = GoPoint(latitude, longitude)
}
