/*
 * Sets a goods refund's sync flag by picking one of two DAO updates for the refund id.
 */
package ru.wb.go.core.data.repo.db

internal suspend fun CourierLocalRepositoryImpl.updateSynchronizedGoodsRefund(isSynchronized: Boolean, refundId: String) {
    if (isSynchronized) {
        courierOrderDao.updateSynchronizedGoodsRefund(refundId)
    } else {
        courierOrderDao.updateNotSynchronizedGoodsRefund(refundId)
    }
}
