/*
 * Holds a free box as a Room row keyed by boxId; sellStatus, sendAt and rejectReason are var, so
 * those values can change on an existing instance.
 */
package ru.wb.go.core.domain.db.courier

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "goods_free_boxes")
data class GoodsFreeBoxEntity(
    @PrimaryKey val boxId: Long,
    val loadingAt: String,
    val deliveredAt: String,
    val addressUID: String,
    val address: String,
    val selected: Boolean,
    var sellStatus: String,
    val srcId: Int?,
    val dstId: Int,
    val supplier: String,
    var sendAt: Long?,
    var rejectReason: String?,
    val sticker: String,
    val taskID: Long?,
    val route: String,
) {
    companion object {
        /**
         * Copies every field unchanged into a new GoodsLoadedBoxEntity and leaves the free box
         * itself as it is.
         */
        fun GoodsFreeBoxEntity.mapToLoadedBoxEntity(): GoodsLoadedBoxEntity {
            // Arguments go by position, so reordering the parameters in either class silently
            // moves values between slots of the same type.
            return GoodsLoadedBoxEntity(
                boxId,
                loadingAt,
                deliveredAt,
                addressUID,
                address,
                selected,
                sellStatus,
                srcId,
                dstId,
                supplier,
                sendAt,
                rejectReason,
                sticker,
                taskID,
                route
            )
        }
    }
}
