/*
 * Data source contract that fetches a task's boxes as a BoxesMyResponse.
 */
package ru.wb.go.feature.kbtshifts.domain

import ru.wb.go.feature.kbtshifts.data.network.model.BoxesMyResponse

interface KbtShiftsRepository {
    suspend fun fetchBoxesMy(taskID: String): BoxesMyResponse
}
