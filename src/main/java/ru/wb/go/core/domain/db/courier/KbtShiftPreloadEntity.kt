/*
 * Room row keyed by dt, so each dt string holds one status.
 */
package ru.wb.go.core.domain.db.courier

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "kbt_shift_preload")
data class KbtShiftPreloadEntity(
    val status: String,
    @PrimaryKey val dt: String
)
