@file:JvmName("MySrcOfficeResponseKt")

package ru.wb.go.core.domain.network.remote.courier

import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.domain.db.courier.CourierLoadedWarehouseLocalEntity
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity
import ru.wb.go.core.domain.db.courier.GoodsRefundEntity

/**
 * Builds one entity per office, all tagged with parentTaskID; an empty list maps to an empty list.
 */
fun List<MySrcOfficeResponse>.mapToCourierLoadedWarehouseLocalEntity(
    parentTaskID: Long,
    boxes: List<GoodsLoadedBoxEntity>,
    refundBoxes: Set<GoodsRefundEntity>
): List<CourierLoadedWarehouseLocalEntity> {
    // hasUnprocessedGoods needs both an unsold box from this office and a LoadDesc refund whose
    // dstOfficeID is this office. Phones are comma-joined.
    return this.map { src ->
        CourierLoadedWarehouseLocalEntity(
            srdID = src.id,
            parentTaskID = parentTaskID,
            name = src.name,
            fullAddress = src.fullAddress,
            long = src.long,
            lat = src.lat,
            hasUnprocessedGoods = boxes.filter { it.srcId == src.id }
                .any { it.sellStatus.isEmpty() || it.sellStatus != ClientStatus.Sold.value } &&
                    refundBoxes.filter { it.dstOfficeID == src.id }
                        .any { it.refundStatus == ClientStatus.LoadDesc.value },
            cDescription = src.contacts?.description ?: "",
            cPhones = src.contacts?.phones?.joinToString(",") ?: "",
            cWorkTime = src.contacts?.workTime ?: ""
        )
    }
}
