/*
 * Reports a task's boxes as in transit and returns the boxes from the server response as local
 * entities. The request list is built from the given boxes, filtered for SKBT orders, and sent
 * under an API path chosen by country. After the call succeeds, all local boxes of the order type
 * are marked as sent.
 */
package ru.wb.go.core.data.repo.network

import ru.wb.go.core.domain.db.courier.BoxesEntity
import ru.wb.go.core.domain.db.courier.OrderTypes
import ru.wb.go.core.domain.db.courierlocal.LocalBoxEntity
import ru.wb.go.core.domain.network.convertResponseRetBoxBoxes
import ru.wb.go.core.domain.selectcountry.CountryTypeModel

internal suspend fun AppRemoteRepositoryImpl.setIntransitTaskInIO(
    orderType: OrderTypes,
    boxes: BoxesEntity,
    taskID: String,
    srcOfficeID: Int,
    hasReturnBoxes: Boolean,
    enrichRTRN: Boolean,
): List<LocalBoxEntity> {
    val boxesRequest = if (orderType.typeCode != "SKBT") {
        boxes.convertToApiRequestBox(true)
    } else {
        // Для SKBT отправляем только коробки с заполненными loadingAt и deliveredAt
        boxes.convertToApiRequestBox(true).filter { it.loadingAt.isNotEmpty() && !it.deliveredAt.isNullOrEmpty() }
    }
    // When there is nothing to send, no request is made and local boxes are not marked as sent.
    if (boxesRequest.isEmpty()) return emptyList()
    // RU uses "/api/v4"; every other country uses "/api/v3".
    val apiVersion =
        if (selectedCountryUseCase().type == CountryTypeModel.RU) "/api/v4" else "/api/v3"

    val boxes = remoteRepo.taskStatusesIntransit(
        apiVersion = apiVersion,
        taskID = taskID,
        srcOfficeID = srcOfficeID,
        orderType = orderType.typeCode,
        hasReturnBoxes = hasReturnBoxes,
        enrichRTRN = enrichRTRN,
        boxes = boxesRequest
    )
    // This runs only after taskStatusesIntransit returns, so a failed request leaves local boxes
    // unmarked.
    localRepository.setAllBoxesSent(orderType)
    // A null or empty response gives an empty list, even though local boxes are already marked as
    // sent.
    return if (boxes.isNullOrEmpty()) emptyList()
    else convertResponseRetBoxBoxes(boxes).boxes
}
