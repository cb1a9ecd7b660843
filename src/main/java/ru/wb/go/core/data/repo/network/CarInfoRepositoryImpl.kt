/*
 * Reads, saves and republishes car details through a Retrofit CarInfoApi whose base URL follows
 * the selected country. The init block subscribes to the country flow, and each emission builds a
 * new client that getCarInfo and saveCarNumber then use on the IO dispatcher. parseCarInfo maps an
 * already loaded request list without any network call. broadcastCarInfo pushes a value into
 * getCarInfoListener for collectors.
 */
package ru.wb.go.core.data.repo.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.converter.gson.GsonConverterFactory

import ru.wb.go.core.domain.network.remote.model.CarNumberRequest
import ru.wb.go.core.domain.repository.CarInfoRepository
import ru.wb.go.core.domain.usecase.SaveCountryUseCase
import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.core.domain.utils.managers.ConfigManager
import ru.wb.go.core.network.NullOnEmptyConverterFactory
import ru.wb.go.core.network.api.app.CarInfoApi
import ru.wb.go.core.network.rest.RetrofitFactory
import ru.wb.go.core.utils.extensions.removeWhiteSpaces

class CarInfoRepositoryImpl(
    private val configManager: ConfigManager,
    private val okHttpClient: OkHttpClient,
    private val gsonConverterFactory: GsonConverterFactory,
    private val nullOnEmptyConverterFactory: NullOnEmptyConverterFactory,
    saveCountryUseCase: SaveCountryUseCase,
    private val externalScope: CoroutineScope,
) : CarInfoRepository {

    /**
     * Assigned only from countryTypeFlow, whose collection starts undispatched, so its current
     * value sets it before the constructor returns; later emissions come on externalScope.
     */
    @Volatile private lateinit var remoteRepo: CarInfoApi
    /**
     * Starts as an empty CarInfo rather than null, so collectors see a value before any broadcast;
     * null appears only if broadcastCarInfo is given null.
     */
    override val getCarInfoListener: MutableStateFlow<CarInfo?> = MutableStateFlow(CarInfo("", "", 0))

    init {
        // Rebuild the API client for the base URL of the selected country
        saveCountryUseCase.countryTypeFlow.onEach {
            // A null country selects the no-argument overload, so the client still gets a base URL
            // before any country is chosen.
            val baseUrl = if (it != null) {
                configManager.readAppBaseUrlServer(it)
            } else {
                configManager.readAppBaseUrlServer()
            }
            // Each emission replaces the client, and a call already running keeps the instance it
            // read.
            remoteRepo = RetrofitFactory(
                baseUrl,
                okHttpClient,
                nullOnEmptyConverterFactory,
                gsonConverterFactory
            ).getApiInterface(CarInfoApi::class.java)
        }.let { flow -> externalScope.launch(start = CoroutineStart.UNDISPATCHED) { flow.collect() } }
    }

    override suspend fun broadcastCarInfo(carInfo: CarInfo?) {
        // Only the latest value is held, so collectors that are slower than the writes can miss
        // intermediate values.
        getCarInfoListener.value = carInfo
    }

    override suspend fun parseCarInfo(cars: List<CarNumberRequest>): CarInfo {
        return withContext(Dispatchers.IO) {
            // Only the first entry is used: for two cars, the second is ignored, and a null
            // volumeML becomes 0.
            if (cars.isNotEmpty()) {
                CarInfo(
                    carNumber = cars[0].number.orEmpty(),
                    carMark = cars[0].model.orEmpty(),
                    volumeML = cars[0].volumeML ?: 0
                )
            } else {
                CarInfo("", "", 0)
            }
        }
    }

    override suspend fun getCarInfo(): CarInfo {
        return withContext(Dispatchers.IO) {
            val carNumberResponse = remoteRepo.getCarNumbers("/api/v1")
            // The server-reported count, not the size of data, decides whether the first entry is
            // read or the empty CarInfo is returned.
            if (carNumberResponse.count > 0) {
                CarInfo(
                    carNumber = carNumberResponse.data[0].number.orEmpty(),
                    carMark = carNumberResponse.data[0].model.orEmpty(),
                    volumeML = carNumberResponse.data[0].volumeML ?: 0
                )
            } else {
                CarInfo("", "", 0)
            }
        }
    }

    override suspend fun saveCarNumber(carInfo: CarInfo): Response<ResponseBody> {
        return withContext(Dispatchers.IO) {
            // Returns the raw Response, so the caller must check the HTTP status itself.
            remoteRepo.saveCarNumber(
                "/api/v1", listOf(
                    CarNumberRequest(
                        number = carInfo.carNumber.removeWhiteSpaces().lowercase(),
                        model = carInfo.carMark,
                        volumeML = carInfo.volumeML,
                        isDefault = true
                    )
                )
            )
        }
    }
}
