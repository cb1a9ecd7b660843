/*
 * Room entity for table ms_boxes, keyed by boxID; unless given, office IDs default to 0 and
 * goodsQty and boxPrice to -1.
 */
package ru.wb.go.core.domain.db.courier

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ms_boxes")
data class MsBoxEntity(
    @PrimaryKey var boxID: String,
    var type: String? = null,
    var sticker: String,
    var dstOfficeID: Long = 0L,
    var srcOfficeID: Long = 0L,
    var loadingAt: String? = null,
    var deliveredAt: String? = null,
    var sendAt: Long? = null,

    var goodsQty: Int = -1,
    var boxPrice: Long = -1L,
)
