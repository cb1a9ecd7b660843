/*
 * Suspending contract for loading the schedule and for fetching the current task as a DTO.
 */
package ru.wb.go.feature.hyperlocaldelivery.domain

import ru.wb.go.feature.hyperlocaldelivery.data.dto.CurrentTaskDto

interface HyperLocalDeliveryRepository {
    suspend fun loadSchedule()
    suspend fun getCurrentTask(): CurrentTaskDto

}
