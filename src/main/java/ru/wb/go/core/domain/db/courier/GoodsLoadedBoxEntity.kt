/*
 * Stores one loaded box as a row in a Room table and adds list helpers for it. A box counts as
 * completed when its sellStatus string is non-empty. Because of that test, the two count helpers
 * split any list, and their sums equal its size. The other helpers filter boxes by task id and
 * copy each box field by field into a GoodsFreeBoxEntity.
 */
package ru.wb.go.core.domain.db.courier

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "goods_loaded_boxes")
data class GoodsLoadedBoxEntity(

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
    val route: String
) {
    companion object {
        /**
         * For example, statuses "", "X", "" give a completed count of 1 and a not-completed count
         * of 2.
         */
        fun List<GoodsLoadedBoxEntity>.getCompletedStatusesCount(): Int =
                this.count { it.sellStatus.isNotEmpty() }

        fun List<GoodsLoadedBoxEntity>.getNotCompletedStatusesCount(): Int =
                this.count { it.sellStatus.isEmpty() }

        fun List<GoodsLoadedBoxEntity>.getBoxesForCurrentTask(taskID: Long): List<GoodsLoadedBoxEntity> {
            // The taskID parameter is a non-null Long, so a box whose taskID is null never
            // matches.
            return this.filter { it.taskID == taskID }
        }

        fun List<GoodsLoadedBoxEntity>.mapToFreeBoxEntity(): List<GoodsFreeBoxEntity> {
            return this.map {
                with(it) {
                    // The arguments are positional, so their order must match the
                    // GoodsFreeBoxEntity constructor. Adjacent String fields could be swapped
                    // without a compile error.
                    GoodsFreeBoxEntity(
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
    }
}
