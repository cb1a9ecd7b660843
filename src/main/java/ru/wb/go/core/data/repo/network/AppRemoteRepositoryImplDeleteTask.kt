/*
 * Deletes a task on the server by passing the task ID, order type code, trouble flag, optional
 * subtask ID and timeout flag to remoteRepo under the "/api/v5" path.
 */
package ru.wb.go.core.data.repo.network

import ru.wb.go.core.domain.db.courier.OrderTypes
import ru.wb.go.core.domain.selectcountry.CountryTypeModel

internal suspend fun AppRemoteRepositoryImpl.deleteTaskInIO(
    taskID: String,
    orderType: OrderTypes,
    trouble: Boolean,
    subtaskID: Long?,
    timeOut: Boolean
) {
    // Only RU and AM have a branch, so for any other country no request is made and the call
    // returns without error.
    when (selectedCountryUseCase().type) {
        CountryTypeModel.RU, CountryTypeModel.AM -> {
            remoteRepo.deleteTask(
                "/api/v5",
                taskID,
                orderType.typeCode,
                trouble,
                subtaskID,
                timeOut
            )
        }
    }
}
