/*
 * Marks an order as started with its scan time by writing the status "started" through the order
 * DAO.
 */
package ru.wb.go.core.data.repo.db

import ru.wb.go.core.domain.db.courier.OrderEntity

internal suspend fun CourierLocalRepositoryImpl.setOrderStart(order: OrderEntity, scanTime: String) {
    when (order) {
        is OrderEntity.BoxOrder -> courierOrderDao.setOrderStart("started", scanTime)
        is OrderEntity.KbtOrder -> courierOrderDao.setOrderStart("started", scanTime)
        is OrderEntity.MgtOrder -> courierOrderDao.setOrderStart("started", scanTime)
        is OrderEntity.MsOrder -> courierOrderDao.setOrderStart("started", scanTime)
        // Empty and RetBox orders are left untouched, while the other four kinds share one DAO
        // call.
        OrderEntity.EmptyOrder -> Unit
        is OrderEntity.RetBoxOrder -> Unit
    }
}
