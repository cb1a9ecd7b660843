/*
 * Saves an order fetched from the server into local tables by branching on its concrete
 * ComplexOrderEntity subtype. Each branch writes the order row, then its offices, boxes, clients
 * or plombs through the DAOs. Any other subtype throws IllegalStateException.
 */
package ru.wb.go.core.data.repo.db

import ru.wb.go.core.domain.db.courier.toClientCodeEntity
import ru.wb.go.core.domain.db.courierlocal.ComplexOrderEntity

/**
 * Сохранение в базу данных всех данных заказа полученных с сервера
 *
 * @param order заказ
 *
 */
internal suspend fun CourierLocalRepositoryImpl.saveRemoteOrder(order: ComplexOrderEntity) {
    when (order) {
        is ComplexOrderEntity.ComplexBoxOrderEntity -> {
            courierOrderDao.addOrder(order.orderBox.order)
            courierOrderDao.addOffices(order.offices)
            saveServerBoxes(order.boxes)
            // Plombs are added only when the local table is empty, so plombs already stored are
            // kept rather than replaced by the server's.
            if (readAllPlombs().isEmpty()) addPlombs(order.plombs)
        }

        is ComplexOrderEntity.ComplexRetBoxOrderEntity -> {
            courierOrderDao.addOrder(order.orderRetBox.order)
            courierOrderDao.addOffices(order.offices)
            saveServerBoxes(order.boxes)
        }

        is ComplexOrderEntity.ComplexGoodsOrderEntity -> {
            // The order and the subtask are nullable, and a null one is skipped.
            order.orderKBT.order?.let { courierOrderDao.addOrder(it) }
            order.orderKBT.subtaskOrder?.run {
                courierOrderDao.updateGoodsActiveSubTaskOrder(this)
            }
            courierWarehouseDao.addWLoadedWarehouses(order.orderKBT.loadedOffices)
            courierLoadingBoxDao.saveGoodsLoadedBoxes(order.boxes.loadedBoxes)
            // Free boxes whose boxId is already among the loaded boxes are dropped, so no box is
            // saved as both loaded and free; free [1, 2] with loaded [2] leaves [1].
            val excludeFreeBox =
                order.boxes.freeBoxes.filter { freeBox -> order.boxes.loadedBoxes.none { loadedBox -> loadedBox.boxId == freeBox.boxId } }
            updateGoodsFreeBoxes(excludeFreeBox)
            courierOrderDao.addGoodsRefundBoxes(order.refundBoxes.boxes)
            courierOrderDao.addClients(order.clients)
            order.clientCode?.run {
                // The converted client codes go into a Set, so duplicates are removed before
                // saving.
                courierOrderDao.saveGeneratedClientCode(this.map { it.toClientCodeEntity() }
                    .toSet())
            }
        }

        is ComplexOrderEntity.ComplexMsOrderEntity -> {
            courierOrderDao.addOrder(order.orderMS.order)
            courierOrderDao.addOffices(order.offices)
            // Every MS box is stored with sendAt 0, whatever the server sent.
            courierLoadingBoxDao.addMsBox(order.boxes.boxes.map { it.copy(sendAt = 0L) })
            if (readAllPlombs().isEmpty()) addPlombs(order.plombs)
        }

        else -> throw IllegalStateException("Неожиданный тип заказа: $order")
    }
}
