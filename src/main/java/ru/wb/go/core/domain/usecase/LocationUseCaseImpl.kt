/*
 * Tracks the courier's current position. Each fix is kept in memory, replayed to observers through
 * a shared flow and saved in the device manager as a "latitude:longitude" string with a mock-GPS
 * flag. When no fix is given, the stored position or a per-country fallback is used instead. While
 * isCourierWorking is true, each call also starts a remote send on an IO scope, and failures are
 * reported to the metric manager instead of being thrown.
 */
package ru.wb.go.core.domain.usecase

import android.location.Location
import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.network.remote.model.PositionRequest
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.usecase.yandexmanager.YandexMetricManager
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker

class LocationUseCaseImpl(
    private val appRemoteRepository: AppRemoteRepository,
    val yandexMetricManager: YandexMetricManager,
    val deviceManager: DeviceManager,
    val sharedWorker: SharedWorker,
    val tokenManager: TokenManager,
    private val selectedCountryUseCase: GetSelectedCountryUseCase,
    private val saveCountryUseCase: SaveCountryUseCase,
) : LocationUseCase {

    /**
     * This scope is never cancelled in this code; each sendLocation call launches one job on it.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Gates only the remote send in sendLocation; while false, positions are still stored and
     * emitted.
     */
    override val isCourierWorking = MutableStateFlow(false)
    private val moscowLocation: Location =
        Location("").apply {
            latitude = 55.751244
            longitude = 37.618423
        }
    private val yerevanLocation: Location =
        Location("").apply {
            latitude = 40.177628
            longitude = 44.512546
        }

    /**
     * A replay of 1 gives new collectors the latest position at once. The unbounded extra buffer
     * with DROP_OLDEST means tryEmit never fails or suspends, so a slow collector cannot block
     * sendLocation.
     */
    private var locationState: MutableSharedFlow<Location> =
        MutableSharedFlow(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST)
    private var lastLocation: Location

    /**
     * Filled here so getLastLocation has a value before the first fix arrives.
     */
    init {
        lastLocation = getDefaultOrLastLocation()
    }

    // Saved location is stored as "latitude:longitude"; missing parts fall back to the country default
    private fun getDefaultOrLastLocation(): Location {
        // The country comes from the save use case's current flow value when it is set, otherwise
        // from the selected-country use case.
        val defaultLocation = getDefaultLocation(
            saveCountryUseCase.countryTypeFlow.value
                ?: selectedCountryUseCase.invoke().type
        )
        val lastLocation = deviceManager.lastLocation().split(":")
        return Location("").apply {
            // Each part falls back on its own, so a saved "55.1:abc" keeps latitude 55.1 and takes
            // the default longitude.
            latitude = lastLocation[0].toDoubleOrNull() ?: defaultLocation.latitude
            longitude = lastLocation[1].toDoubleOrNull() ?: defaultLocation.longitude
        }
    }

    override fun sendLocation(location: Location?) {
        // Uses isMock from API 31 on and the deprecated isFromMockProvider below it; a null
        // location counts as not fake.
        val isFakeGps = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            location?.isMock == true
        }else{
            @Suppress("DEPRECATION")
            location?.isFromMockProvider == true
        }

        // Unauthenticated calls stop here, so nothing is emitted, saved or sent.
        if (tokenManager.isNotAuth()) return

        val locationParams = location ?: getDefaultOrLastLocation()

        // The comparison is exact on both doubles. The emit below runs even when the position is
        // unchanged, so collectors receive repeats.
        if (isSameLocation(locationParams).not()) {
            lastLocation = locationParams
        }
        locationState.tryEmit(locationParams)

        // Written in the same form that getDefaultOrLastLocation splits on ":".
        deviceManager.saveLocation(
            "${locationParams.latitude}:${locationParams.longitude}"
        )

        deviceManager.saveFakeGps(isFakeGps)
        // Runs after the local updates and does not block the caller.
        coroutineScope.launch {
            try {
                if (isCourierWorking.value) {
                    appRemoteRepository.sendLocation()
                }
            } catch (e: Exception) {
                yandexMetricManager.sendErrorLog(
                    yandexMetricManager.getYandexDataLog("SendLocation"),
                    e,
                    null
                )
            }
        }
    }

    /**
     * Unlike sendLocation, this is not gated by auth or isCourierWorking, and repository
     * exceptions reach the caller.
     */
    override suspend fun sendLocationData(body: PositionRequest) {
        withContext(Dispatchers.IO) {
            appRemoteRepository.sendLocationData(body)
        }
    }

    override fun getLastLocation(): Location {
        return lastLocation
    }
    override fun getLastLocationPoint(): GoPoint {
        return GoPoint(
            lastLocation.latitude,
            lastLocation.longitude
        )
    }

    override fun observerLocationState(): Flow<Location> = locationState

    private fun isSameLocation(location: Location): Boolean {
        return this.lastLocation.longitude == location.longitude &&
                this.lastLocation.latitude == location.latitude
    }

    /**
     * The when is exhaustive over the enum, so a new CountryTypeModel value will not compile here
     * until it has a default.
     */
    private fun getDefaultLocation(countryType: CountryTypeModel): Location {
        return when (countryType) {
            CountryTypeModel.RU -> {
                moscowLocation
            }
            CountryTypeModel.AM -> {
                yerevanLocation
            }
        }
    }
}
