/*
 * Starts a return task by sending the source and destination ids, the car's number and mark, and
 * the box's id in one request, then returns the server's TaskResponse.
 */
package ru.wb.go.core.data.repo.network

import ru.wb.go.core.domain.db.courierlocal.LocalBoxEntity
import ru.wb.go.core.domain.network.remote.model.StartReturnTaskRequest
import ru.wb.go.core.domain.network.remote.model.TaskResponse
import ru.wb.go.core.domain.utils.CarInfo

internal suspend fun AppRemoteRepositoryImpl.startReturnTaskInIO(
    src: Int,
    dst: Int,
    car: CarInfo,
    bf: LocalBoxEntity
): TaskResponse =
    remoteRepo.startReturnTask(
        StartReturnTaskRequest(
            src,
            dst,
            car.carNumber,
            car.carMark,
            bf.boxID
        )
    )
