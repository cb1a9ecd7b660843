/*
 * Stores one office per officeID row and rebuilds its contacts from the flat columns each time
 * whContactsInfo is read, without caching the result.
 */
package ru.wb.go.core.domain.db.courier

import androidx.room.Entity
import androidx.room.PrimaryKey
import ru.wb.go.core.domain.courierwarehouses.model.WhContactsInfo

/**
 * Phones are split on bare commas with no trimming, so "12,ab, 34" yields only [12], because "ab"
 * and " 34" both fail toLongOrNull.
 */
@Entity(tableName = "kbt_shift_preload_offices")
data class KbtShiftPreloadOfficesEntity(
    @PrimaryKey val officeID: Int,
    val name: String,
    val address: String,
    val longitude: Double,
    val latitude: Double,
    val boxCnt: Int,
    val routes: String,
    val isEverythingReturned: Boolean,
    val contactDescription: String,
    val contactPhones: String,
    val whWorkTime: String
) {
    // Comma-separated phones; entries that are not numbers are skipped
    val whContactsInfo get() = WhContactsInfo(
        contactDescription,
        contactPhones.split(",").filter { it.toLongOrNull() != null }.map { it.toLong() },
        whWorkTime
    )
}
