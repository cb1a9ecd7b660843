/*
 * Marks a loaded order as "intransit" with its cost, picking the DAO call by delivery type; Kbt
 * and Mgt orders also store refund boxes and clients.
 */
package ru.wb.go.core.data.repo.db

import ru.wb.go.core.domain.db.courier.BoxesEntity
import ru.wb.go.core.domain.db.courier.ClientEntity
import ru.wb.go.core.domain.db.courier.OrderTypes

internal suspend fun CourierLocalRepositoryImpl.saveOrderAfterLoadStatus(
    deliveryType: OrderTypes,
    cost: Int,
    refundEntity: BoxesEntity.GoodsRefundBoxesEntity?,
    refundClients: Set<ClientEntity>,
) {
    // Delivery types not listed below reach the else branch, and nothing is written for them.
    when (deliveryType) {
        OrderTypes.Kbt, OrderTypes.Mgt -> {
            courierOrderDao.setReadyGoods(
                "intransit",
                cost,
            )
            // Refund boxes are saved only when the entity and its box list are both non-null, but
            // clients are added either way.
            refundEntity?.boxes?.let {
                courierOrderDao.addGoodsRefundBoxes(it)
            }
            courierOrderDao.addClients(refundClients)
        }

        OrderTypes.Box, OrderTypes.Trbx, OrderTypes.RetBox -> {
            courierOrderDao.setOrderAfterLoadStatus(
                "intransit",
                cost,
                true,
            )
        }

        // This differs from the branch above only in passing false as the last argument.
        OrderTypes.Mgtm -> {
            courierOrderDao.setOrderAfterLoadStatus(
                "intransit",
                cost,
                false,
            )
        }

        else -> Unit
    }
}
