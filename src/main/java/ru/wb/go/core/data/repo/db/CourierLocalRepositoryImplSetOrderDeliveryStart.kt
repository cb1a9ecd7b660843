/*
 * Records a delivery start time for an order, choosing the DAO call by the order's kind.
 */
package ru.wb.go.core.data.repo.db

import ru.wb.go.core.domain.db.courier.OrderEntity

internal suspend fun CourierLocalRepositoryImpl.setOrderDeliveryStart(order: OrderEntity, time: String) {
    when (order) {
        is OrderEntity.BoxOrder,
        is OrderEntity.MsOrder,
        is OrderEntity.RetBoxOrder,
        -> courierOrderDao.setOrderDeliveryStart(time)
        is OrderEntity.KbtOrder -> courierOrderDao.setGoodsOrderDeliveryStart(time)
        // Empty and Mgt orders get no delivery start time, so the call does nothing for them.
        OrderEntity.EmptyOrder,
        is OrderEntity.MgtOrder,
        -> Unit
    }
}
