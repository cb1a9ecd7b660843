package ru.wb.go.core.domain.network.entity

import ru.wb.go.core.domain.db.courier.BoxesEntity
import ru.wb.go.core.domain.db.courier.ClientEntity

/**
 * Итог окончания погрузки: стоимость задания и возвраты КБТ.
 */
data class TaskReadyEntity(
    val price: Int,
    val returnBoxes: BoxesEntity.GoodsRefundBoxesEntity?,
    val refundClients: Set<ClientEntity>,
)
