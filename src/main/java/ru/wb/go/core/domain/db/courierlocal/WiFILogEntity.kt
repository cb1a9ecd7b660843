/*
 * Room entity for the wifi_log table, holding a text payload for each office ID.
 */
package ru.wb.go.core.domain.db.courierlocal

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "wifi_log")
data class WiFILogEntity(
    val officeID: Int,
    val data: String,
) {
    /**
     * Room assigns the ID on insert. It lives in the class body, so equals and copy ignore it.
     */
    @PrimaryKey(autoGenerate = true)
    var logID = 0L
}
