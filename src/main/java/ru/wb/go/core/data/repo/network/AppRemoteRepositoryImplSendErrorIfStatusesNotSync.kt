/*
 * Reports an HTTP failure to the server along with the task ID and order type of the order
 * currently held in the local repository.
 */
package ru.wb.go.core.data.repo.network

import retrofit2.HttpException
import ru.wb.go.core.domain.network.remote.model.ChatErrorInfoRequest
import ru.wb.go.core.network.exceptions.getHttpErrorMessageBody

internal suspend fun AppRemoteRepositoryImpl.sendErrorIfStatusesNotSyncInIO(exception: Exception) {
    // Any exception other than HttpException is dropped and nothing is sent.
    if (exception is HttpException) {
        val raw = exception.response()?.raw()
        val order = localRepository.getOrder()

        val data = ChatErrorInfoRequest(
            taskID = order.taskID,
            orderType = order.orderType.typeCode,
            errorType = "",
            code = raw?.code.toString(),
            text = exception.getHttpErrorMessageBody().toString()
        )
        remoteRepo.sendErrorIfStatusesNotSync(data)
    }
}
