/*
 * Serves queue-task calls through a Retrofit client whose base URL follows the selected country.
 * The constructor collects the country flow in the external scope. Each emission builds a new
 * client from the matching base URL, and the first emission also releases requests waiting on a
 * deferred. Requests run on the IO dispatcher, and cancellation goes through the shared OkHttp
 * dispatcher.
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

import ru.wb.go.core.domain.network.AppRemoteRepositoryWithoutTimeout
import ru.wb.go.core.domain.network.remote.courier.ReserveTaskRequest
import ru.wb.go.core.domain.network.remote.model.TaskResponse
import ru.wb.go.core.domain.usecase.SaveCountryUseCase
import ru.wb.go.core.domain.utils.managers.ConfigManager
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.network.NullOnEmptyConverterFactory
import ru.wb.go.core.network.api.app.AppQueueTaskApi
import ru.wb.go.core.network.rest.RetrofitFactory

class AppRemoteRepositoryWithoutTimeoutImpl(
    private val userManager: UserManager,
    saveCountryUseCase: SaveCountryUseCase,
    private val configManager: ConfigManager,
    private val okHttpClient: OkHttpClient,
    private val nullOnEmptyConverterFactory: NullOnEmptyConverterFactory,
    private val gsonConverterFactory: GsonConverterFactory,
    externalScope: CoroutineScope
) : AppRemoteRepositoryWithoutTimeout {

    /**
     * Completed on the first country emission; later complete calls return false, so it only gates
     * requests made before the first client exists.
     */
    private val repoInitialization = CompletableDeferred<Unit>()

    /**
     * Assigned only by the country flow; requests await its first emission through
     * repoInitialization.
     */
    private lateinit var remoteRepo: AppQueueTaskApi

    init {
        // Rebuild the API client whenever the selected country changes
        saveCountryUseCase.countryTypeFlow
            .onEach { countryType ->
                val appBaseUrlServer = if (countryType != null) {
                    configManager.readAppBaseUrlServer(countryType)
                } else {
                    configManager.readAppBaseUrlServer()
                }

                remoteRepo = RetrofitFactory(
                    appBaseUrlServer,
                    okHttpClient,
                    nullOnEmptyConverterFactory,
                    gsonConverterFactory
                ).getApiInterface(AppQueueTaskApi::class.java)
                repoInitialization.complete(Unit)
            }.launchIn(externalScope)
    }

    override suspend fun getInQueueForTask(
        taskID: String,
        deliveryType: String,
        reserveSubRoutes: List<String>
    ): TaskResponse = withContext(Dispatchers.IO) {
        // Car number and mark are read before the wait, so they come from the user data at call
        // time.
        val driver = userManager.carInfo().carNumber
        val mark = userManager.carInfo().carMark
        val request = ReserveTaskRequest(driver, mark, reserveSubRoutes)
        // Without this wait, reading the lateinit remoteRepo before the first emission would throw
        // UninitializedPropertyAccessException.
        repoInitialization.await()
        remoteRepo.getInQueueForTask(taskID, deliveryType, request)
    }

    override fun cancelQueueRequest() {
        // Cancels every queued and running call on this client's dispatcher, including calls made
        // through the same client elsewhere.
        okHttpClient.dispatcher.cancelAll()
    }

}
