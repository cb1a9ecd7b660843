/*
 * Copies each loaded-box record field by field into a KbtBox, keeping the list's order and size.
 */
package ru.wb.go.core.domain.mapper

import ru.wb.go.core.domain.courierintransit.kbt.model.KbtBox
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity

class GoodsBoxEntityToKbtBoxDomainMapper {

    /**
     * An empty list yields an empty list. Nothing is filtered or merged, and the entity's selected
     * flag becomes isSelected.
     */
    operator fun invoke(goodsLoadedBoxEntity: List<GoodsLoadedBoxEntity>) =
        goodsLoadedBoxEntity.map {
            KbtBox(
                boxId = it.boxId,
                loadingAt = it.loadingAt,
                deliveredAt = it.deliveredAt,
                addressUID = it.addressUID,
                address = it.address,
                isSelected = it.selected,
                sellStatus = it.sellStatus,
                dstId = it.dstId,
                supplier = it.supplier,
                sendAt = it.sendAt,
                rejectReason = it.rejectReason,
                sticker = it.sticker
            )
        }
}
