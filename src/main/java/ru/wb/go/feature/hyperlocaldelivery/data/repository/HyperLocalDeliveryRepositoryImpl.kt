/*
 * Implements the domain repository by forwarding each call to the Retrofit API on an injected
 * dispatcher, which defaults to Dispatchers.IO, so callers need not switch threads themselves.
 */
package ru.wb.go.feature.hyperlocaldelivery.data.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.wb.go.feature.hyperlocaldelivery.data.dto.CurrentTaskDto
import ru.wb.go.feature.hyperlocaldelivery.data.network.HyperLocalDeliveryApi
import ru.wb.go.feature.hyperlocaldelivery.domain.HyperLocalDeliveryRepository

internal class HyperLocalDeliveryRepositoryImpl(
    private val hyperLocalDeliveryApi: HyperLocalDeliveryApi,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : HyperLocalDeliveryRepository {

    override suspend fun getCurrentTask(): CurrentTaskDto {
        // Errors from the request reach the caller unchanged, and withContext returns the DTO once
        // the call completes.
        return withContext(ioDispatcher) { hyperLocalDeliveryApi.getCurrentTask() }
    }

    override suspend fun loadSchedule() {
        return withContext(ioDispatcher) { hyperLocalDeliveryApi.loadSchedule() }
    }
}
