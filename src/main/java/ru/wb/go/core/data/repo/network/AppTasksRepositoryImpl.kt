/*
 * Fetches courier task data from a remote API whose base URL depends on the selected country. The
 * constructor subscribes to the country flow in the external scope, and each emission builds a new
 * Retrofit client and replaces remoteRepo. The first emission also completes a deferred. Every
 * request method awaits that deferred before reading remoteRepo, so calls made before any country
 * arrives suspend instead of touching an unset lateinit. Most requests switch to the IO dispatcher
 * and pass an API version path prefix, and the demo flag selects separate endpoints.
 */
package ru.wb.go.core.data.repo.network

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory
import ru.wb.go.core.domain.courierwarehouses.model.CountryCurrency
import ru.wb.go.core.domain.db.courier.CourierOrderEntity
import ru.wb.go.core.domain.network.AppTasksRepository
import ru.wb.go.core.domain.network.convertCourierOrderEntity
import ru.wb.go.core.domain.network.entity.FreeReturnOfficesResponse
import ru.wb.go.core.domain.network.remote.courier.CourierWarehousesResponse
import ru.wb.go.core.domain.network.remote.courier.TaskBoxCountResponse
import ru.wb.go.core.domain.usecase.SaveCountryUseCase
import ru.wb.go.core.domain.utils.managers.ConfigManager
import ru.wb.go.core.network.NullOnEmptyConverterFactory
import ru.wb.go.core.network.api.app.AppTasksApi
import ru.wb.go.core.network.rest.RetrofitFactory

class AppTasksRepositoryImpl(
    saveCountryUseCase: SaveCountryUseCase,
    private val configManager: ConfigManager,
    private val okHttpClient: OkHttpClient,
    private val nullOnEmptyConverterFactory: NullOnEmptyConverterFactory,
    private val gsonConverterFactory: GsonConverterFactory,
    externalScope: CoroutineScope,
) : AppTasksRepository {

    /**
     * Acts as a one-time gate. Once completed, await returns immediately for every later call.
     */
    private val repoInitialization = CompletableDeferred<Unit>()
    /**
     * Reassigned on each country emission, so a request uses whichever client was current when it
     * read this field.
     */
    private lateinit var remoteRepo: AppTasksApi

    init {
        // Rebuild the API client for the selected country's base URL
        saveCountryUseCase.countryTypeFlow.onEach {
            // A null country falls back to the no-argument base URL lookup.
            val baseUrl = if (it != null) configManager.readAppBaseUrlServer(it) else configManager.readAppBaseUrlServer()
            val retrofitFactory = RetrofitFactory(
                baseUrl,
                okHttpClient,
                nullOnEmptyConverterFactory,
                gsonConverterFactory,
            )
            remoteRepo = retrofitFactory.getApiInterface(AppTasksApi::class.java)
            // Only the first complete has any effect, and later emissions return false here. This
            // ordering makes remoteRepo assigned before any awaiting request can proceed.
            repoInitialization.complete(Unit)
        }.launchIn(externalScope)
    }

    override suspend fun courierWarehouses(isDemo: Boolean, deliveryType: String): CourierWarehousesResponse = withContext(Dispatchers.IO) {
        repoInitialization.await()
        if (isDemo) {
            // Demo warehouses use the v3 prefix, while real ones use v6.
            remoteRepo.getFreeTasksWarehousesDemo("/api/v3", deliveryType)
        } else {
            remoteRepo.getFreeTasksWarehouses("/api/v6", deliveryType)
        }
    }

    override suspend fun getFreeOrders(srcOfficeID: Int, isDemo: Boolean, deliveryType: String): List<CourierOrderEntity> = withContext(Dispatchers.IO) {
        repoInitialization.await()
        if (isDemo) {
            remoteRepo.freeTaskForDemo("/api/v3", srcOfficeID, deliveryType)
                .data
                .map { response ->
                    // For MGTM only the first destination office is kept
                    val order = if (deliveryType == "MGTM") {
                        // For example, dstOffices [A, B, C] becomes [A]. An empty list stays
                        // empty, because firstOrNull gives null and listOfNotNull drops it.
                        response.copy(dstOffices = listOfNotNull(response.dstOffices.firstOrNull()))
                    } else {
                        response
                    }
                    convertCourierOrderEntity(order)
                }
        } else {
            // The non-demo response is already a list and gets no MGTM trimming.
            remoteRepo.freeTasks("/api/v6a", srcOfficeID, deliveryType)
                .map { convertCourierOrderEntity(it) }
        }
    }

    override suspend fun getFreeReturnOffices(srcOfficeID: Int): List<FreeReturnOfficesResponse> = withContext(Dispatchers.IO) {
        repoInitialization.await()
        remoteRepo.freeReturnOffices("/api/v6a", srcOfficeID)
    }

    override suspend fun getBoxCountWithRidMask(ridMask: Long, type: String): TaskBoxCountResponse = withContext(Dispatchers.IO) {
        repoInitialization.await()
        remoteRepo.boxCountWithRidMask("/api/v2", ridMask, type)
    }

    /**
     * Unlike the other methods, this one runs on the caller's dispatcher and passes no version
     * prefix.
     */
    override suspend fun getCountryCurrency(): List<CountryCurrency> {
        repoInitialization.await()
        return remoteRepo.getCurrencyValue()
    }
}
