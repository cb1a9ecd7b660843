/*
 * Stores each free order with its destination and refund offices, making one sequential
 * saveOrderAndOffices call per entry.
 */
package ru.wb.go.core.data.repo.db

import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalDataEntity

internal suspend fun CourierLocalRepositoryImpl.saveFreeOrdersInDb(
    courierOrderLocalDataEntities: List<CourierOrderLocalDataEntity>,
) {
    // An empty list performs no writes.
    courierOrderLocalDataEntities.map {
        saveOrderAndOffices(
            it.courierOrderLocalEntity,
            it.dstOffices,
            it.refundOffices,
        )
    }
}
