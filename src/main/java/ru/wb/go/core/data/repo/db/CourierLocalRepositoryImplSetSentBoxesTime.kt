/*
 * Stamps the given boxes of one order type with the current synchronized time as their sent time.
 */
package ru.wb.go.core.data.repo.db

import ru.wb.go.core.domain.db.courier.OrderTypes

internal suspend fun CourierLocalRepositoryImpl.setSentBoxesTime(boxes: List<String>, orderType: OrderTypes) {
    // An empty list skips the time lookup and the write.
    if (boxes.isEmpty()) return
    courierLoadingBoxDao.setSendingTimeBoxes(
        orderType = orderType,
        boxes = boxes,
        sentAt = synchronizedTimeRepository.getRealTime().millis
    )
}
