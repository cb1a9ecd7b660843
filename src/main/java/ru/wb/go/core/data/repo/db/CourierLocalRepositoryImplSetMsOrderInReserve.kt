/*
 * Turns the server's box list for a reserved order into local box rows, then saves the order and,
 * after it, the boxes.
 */
package ru.wb.go.core.data.repo.db

import ru.wb.go.core.domain.db.courier.MsBoxEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOrderEntity
import ru.wb.go.core.domain.network.remote.courier.OrderMsBoxResponse

internal suspend fun CourierLocalRepositoryImpl.setMsOrderInReserve(
    boxes: List<OrderMsBoxResponse>,
    order: LocalOrderEntity,
    oldOrderId: Long
) {
    val list = mutableListOf<MsBoxEntity>()
    boxes.forEach {
        list.add(
            MsBoxEntity(
                boxID = it.id,
                type = it.type,
                sticker = it.sticker,
                dstOfficeID = it.dstOfficeID,
                srcOfficeID = it.srcOfficeID,
                loadingAt = it.loadingAt,
                deliveredAt = it.deliveredAt,
                sendAt = null,
                goodsQty = it.quantity,
                boxPrice = it.netWorth
            )
        )
    }
    // The order is written before its boxes, and oldOrderId is passed through as given.
    courierOrderDao.addOrderFromReserve(order = order, oldOrderId = oldOrderId)
    courierLoadingBoxDao.addMsBox(list)
}
