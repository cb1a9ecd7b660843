/*
 * Turns a list of source office responses into local warehouse entities, one per office and in the
 * same order, all tagged with the caller's parent task ID. For each office it scans the whole box
 * list and refund set, so the work grows with offices times boxes.
 */
@file:JvmName("MySrcOfficeResponseKt")

package ru.wb.go.core.domain.network.remote.courier

import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.domain.db.courier.CourierLoadedWarehouseLocalEntity
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity
import ru.wb.go.core.domain.db.courier.GoodsRefundEntity

/**
 * Example: if every box whose srcId is 5 has the Sold status, office 5 is marked finished whatever
 * its refunds are. Missing contacts give empty strings.
 */
fun List<MySrcOfficeResponse>.mapToCourierLoadedWarehouseLocalEntity(
    parentTaskID: Long,
    boxes: List<GoodsLoadedBoxEntity>,
    refundBoxes: Set<GoodsRefundEntity>
): List<CourierLoadedWarehouseLocalEntity> {
    // The return is not finished while there is both an unsold box from this office and a LoadDesc
    // refund whose dstOfficeID is this office. Phones are comma-joined.
    return this.map { src ->
        CourierLoadedWarehouseLocalEntity(
            warehouseID = src.id,
            taskID = parentTaskID,
            name = src.name,
            fullAddress = src.fullAddress,
            longitude = src.long,
            latitude = src.lat,
            isReturnFinished = !(boxes.filter { it.srcId == src.id }
                .any { it.sellStatus.isEmpty() || it.sellStatus != ClientStatus.Sold.value } &&
                    refundBoxes.filter { it.dstOfficeID == src.id }
                        .any { it.refundStatus == ClientStatus.LoadDesc.value }),
            contactDescription = src.contacts?.description ?: "",
            contactPhones = src.contacts?.phones?.joinToString(",") ?: "",
            whWorkTime = src.contacts?.workTime ?: ""
        )
    }
}
