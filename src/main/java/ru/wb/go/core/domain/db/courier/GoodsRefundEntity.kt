/*
 * Maps one goods refund to a row of Room table goods_refunds, keyed by refundID; the goods and
 * problems fields become columns of that same row, prefixed goods_ and problems_.
 */
package ru.wb.go.core.domain.db.courier

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Embedded

/**
 * Возврат товаров
 * @property refundID - id возврата
 */
@Entity(tableName = "goods_refunds")
data class GoodsRefundEntity(
    @PrimaryKey val refundID: String,
    val refundStatus: String?,
    val dstOfficeID: Int,
    val loadingAt: String?,
    val isDefective: Boolean,
    val refundStatusAt: String?,
    @Embedded(prefix = "goods_") val goods: RefundGoodsEntity? = null,
    @Embedded(prefix = "problems_") val problems: GoodsRefundProblemsEntity? = null,
    val address: String,
    val userId: String,
    val refundStatusDt: String? = null,
    val isSynchronizedWithServer: Boolean
) {
    /**
     * Null and empty statuses are both skipped, so a list of three refunds with only one status
     * set gives 1.
     */
    companion object {

        /**
         * Количество возвратов с непустым статусом
         */
        fun List<GoodsRefundEntity>.getCompletedRefundStatusesCount() = count { !it.refundStatus.isNullOrEmpty() }
    }
}
