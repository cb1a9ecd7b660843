/*
 * Defines a Room table named boxes, one row per boxID, holding a box's office IDs, addresses,
 * timestamps, optional fake-office values, a sticker, and return and send-time state.
 */
package ru.wb.go.core.domain.db.courierlocal

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The var fields can be changed on an instance in memory, but Room stores those changes only when
 * the entity is written again.
 */
@Entity(tableName = "boxes")
data class LocalBoxEntity(
    @PrimaryKey val boxID: String,
    val hiddenBoxID: String,
    val address: String,
    val dstOfficeID: Int,
    val srcOfficeID: Int,
    val loadingAt: String,
    val deliveredAt: String,
    val fakeOfficeID: Int?,
    val fakeDeliveredAt: String?,
    val fakeAddress: String?,

    var type: String? = null,
    var sticker: String,

    var sendAt: Long?,
    var isReturn: Boolean,
    var isRetBoxSecondTimeInOffice: Boolean = false,
    val retBoxWasNotScanned: Boolean = false,
)
