/*
 * Reads the boxes not yet sent from the loading-box DAO, picking the query by order type, and
 * wraps them in the matching BoxesEntity variant.
 */
package ru.wb.go.core.data.repo.db

import ru.wb.go.core.domain.db.courier.BoxesEntity
import ru.wb.go.core.domain.db.courier.OrderTypes

internal suspend fun CourierLocalRepositoryImpl.getUnsentBoxesFor(
    orderType: OrderTypes,
    taskFinished: Boolean,
): BoxesEntity {
    return when (orderType) {
        OrderTypes.Kbt -> {
            val loadedBoxes = courierLoadingBoxDao.readNotSendingGoodsLoadedBoxes()
            // Kbt results carry the loaded boxes and an empty second list.
            BoxesEntity.GoodsBoxesEntity(
                loadedBoxes,
                emptyList()
            )
        }

        OrderTypes.Mgtm -> {
            // Mgtm reads Ms boxes and does not use taskFinished.
            val msBoxes = courierLoadingBoxDao.getNotSendingBoxesMs()
            BoxesEntity.MsBoxes(msBoxes)
        }

        OrderTypes.RetBox -> {
            // Copies each box, passing its source and destination offices explicitly
            val returnBoxes = courierLoadingBoxDao.getUnsentBoxes(taskFinished).map {
                it.copy(
                    srcOfficeID = it.srcOfficeID,
                    dstOfficeID = it.dstOfficeID,
                )
            }
            BoxesEntity.Boxes(returnBoxes)
        }

        else -> {
            // Any other order type runs the same taskFinished query as RetBox but returns the
            // boxes without copying them.
            val boxes = courierLoadingBoxDao.getUnsentBoxes(taskFinished)
            BoxesEntity.Boxes(boxes)
        }
    }
}
