/*
 * Keeps the driver's self-park state in one Preferences DataStore and moves it forward as server
 * calls succeed. The state covers car, warehouse and shift details, the current
 * DriverExaminationStep and a reserve start time. loadParkInfo fetches the server's view and then
 * either persists it through saveAll or clears the store. The step methods call the API first and
 * only then record the next step, so a call that throws leaves the stored step as it was. The
 * getters read back saved values and throw NoSuchElementException when one is missing.
 */
package ru.wb.go.core.data.repo.repository.selfpark

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

import ru.wb.go.core.data.repo.repository.selfpark.serialization.car.CarInfoSerializer
import ru.wb.go.core.data.repo.repository.selfpark.serialization.other.SelfParkAdditionalSerializer
import ru.wb.go.core.data.repo.repository.selfpark.serialization.warehouse.WarehouseInfoSerializer
import ru.wb.go.core.domain.db.courier.OrderTypes
import ru.wb.go.core.domain.network.entity.selfpark.SelfParkInfo
import ru.wb.go.core.domain.network.entity.selfpark.additional.SelfParkAdditionalInfo
import ru.wb.go.core.domain.network.entity.selfpark.car.CarInfo
import ru.wb.go.core.domain.network.entity.selfpark.step.DriverExaminationStep
import ru.wb.go.core.domain.network.entity.selfpark.warehouse.WarehouseInfo
import ru.wb.go.core.domain.network.remote.courier.ReserveTaskRequest
import ru.wb.go.core.domain.repository.SynchronizedTimeRepository
import ru.wb.go.core.domain.repository.selfpark.SelfParkDataRepository
import ru.wb.go.core.network.api.app.AppApi
import ru.wb.go.core.network.api.app.selfpark.SelfParkApi
import ru.wb.go.core.network.api.selfpark.AcceptCarRequest
import ru.wb.go.core.utils.extensions.datastore.getPreferencesKey

internal class SelfParkDataRepositoryImpl(
    private val appApi: AppApi,
    internal val selfParkApi: SelfParkApi,
    private val dataStore: DataStore<Preferences>,
    private val synchronizedTimeRepository: SynchronizedTimeRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SelfParkDataRepository {

    /**
     * All three serializers get the same dataStore that holds the step and reserve-time keys, so
     * reset clears every key in that shared store.
     */
    private val carInfoSerializer = CarInfoSerializer(dataStore)
    private val warehouseInfoSerializer = WarehouseInfoSerializer(dataStore)
    private val selfParkAdditionalSerializer = SelfParkAdditionalSerializer(dataStore)

    override suspend fun loadParkInfo(): SelfParkInfo {
        return withContext(ioDispatcher) {
            val data = selfParkApi.fetchData()
            val info = data.selfParkInfo

            // Invalid data wipes the whole store instead of keeping values from an earlier load;
            // the fetched info is returned in both cases.
            if (info.isDataValid()) {
                saveAll(info)
            } else {
                reset()
            }
            info
        }
    }

    override suspend fun saveCarInfo(data: CarInfo) {
        carInfoSerializer.save(data)
    }

    @Throws(NoSuchElementException::class)
    override suspend fun getCarInfo(): CarInfo {
        // The serializer yields null when nothing has been saved, which is turned into an
        // exception here.
        return carInfoSerializer.get()
            ?: throw NoSuchElementException("$TAG NoCall car info.")
    }

    override suspend fun saveWarehouseInfo(data: WarehouseInfo) {
        warehouseInfoSerializer.save(data)
    }

    @Throws(NoSuchElementException::class)
    override suspend fun getWarehouseInfo(): WarehouseInfo {
        return warehouseInfoSerializer.get()
            ?: throw NoSuchElementException("$TAG NoCall office info.")
    }

    override suspend fun getComingTime(): String {
        // Throws both when no additional info is stored and when it exists but its shiftFrom is
        // null.
        return selfParkAdditionalSerializer.get()?.shiftFrom
            ?: throw NoSuchElementException("$TAG NoCall date.")
    }

    override suspend fun saveAll(selfParkInfo: SelfParkInfo) {
        selfParkAdditionalSerializer.save(
            SelfParkAdditionalInfo(
                routeIDS = selfParkInfo.routeIDS?.firstOrNull() ?: 0L,
                shiftInfo = selfParkInfo.shiftInfo,
                shiftFrom = selfParkInfo.shiftFrom,
                shiftTo = selfParkInfo.shiftTo,
                type = selfParkInfo.type
            )
        )
        // A null warehouse or car leaves any earlier saved value in place, while the additional
        // info and the step are always overwritten.
        selfParkInfo.warehouseInfo?.let { warehouseInfo -> saveWarehouseInfo(warehouseInfo) }
        selfParkInfo.carInfo?.let { carInfo -> saveCarInfo(carInfo) }
        saveExaminationStep(selfParkInfo.status)
    }

    override suspend fun saveExaminationStep(data: DriverExaminationStep) {
        dataStore.edit { preferences ->
            preferences[getPreferencesKey<String>(EXAMINATION_STEP)] = data.name
        }
    }

    @Throws(NoSuchElementException::class)
    override suspend fun getExaminationStep(): DriverExaminationStep {
        // If the DataStore flow ends without emitting, code stays null and is passed on as is; a
        // missing key becomes the UNKNOWN name instead.
        val code = dataStore.data.firstOrNull()?.let { preferences ->
            preferences[getPreferencesKey<String>(EXAMINATION_STEP)] ?: DriverExaminationStep.UNKNOWN.name
        }

        return DriverExaminationStep.valueOfOrDefault(code)
    }

    override fun examinationStep(): Flow<DriverExaminationStep> {
        // Re-emits on every change to the preferences, not only on changes to the step key; a
        // missing key maps to UNKNOWN.
        return dataStore.data.map { preferences ->
            DriverExaminationStep.valueOfOrDefault(
                preferences[getPreferencesKey<String>(EXAMINATION_STEP)] ?: DriverExaminationStep.UNKNOWN.name
            )
        }
            .catch { DriverExaminationStep.UNKNOWN }
            .filterNotNull()
    }

    override suspend fun startProcess() {
        withContext(ioDispatcher) {
            selfParkApi.startProcess()
            saveExaminationStep(DriverExaminationStep.START)
        }
    }

    override suspend fun completeMedicalExamination() {
        withContext(ioDispatcher) {
            selfParkApi.completeMedicalExamination()
            saveExaminationStep(DriverExaminationStep.CAR_CHECK)
        }
    }

    override suspend fun acceptTransport(carMileage: Int, carNumber: String) {
        withContext(ioDispatcher) {
            val carInfo = CarInfo(carMileage, carNumber)
            val acceptCarRequest = AcceptCarRequest(carMileage, carNumber)

            // The request goes out before anything is stored, so a failed call saves neither the
            // car info nor the ON_GATE step.
            selfParkApi.acceptTransport(acceptCarRequest)
            saveCarInfo(carInfo)
            saveExaminationStep(DriverExaminationStep.ON_GATE)
        }
    }

    override suspend fun tryGetReserve(): Boolean {
        // Throws before any network call if no car info has been saved yet.
        val carInfo = getCarInfo()
        val reserve = appApi.reserveTask(
            apiVersion = "/api/v6",
            taskID = selfParkAdditionalSerializer.get()?.routeIDS.toString(),
            orderType = selfParkAdditionalSerializer.get()?.type?.takeIf { it.isNotBlank() } ?: OrderTypes.Trbx.typeCode,
            request = ReserveTaskRequest(
                carNumber = carInfo.number,
                carModel = carInfo.carType ?: "",
                reserveSubRoutes = null
            )
        )

        // Only a positive reserve id counts as success and moves the step to ON_ROUTE; zero or a
        // negative id leaves the step unchanged.
        return if (reserve.id > 0) {
            saveExaminationStep(DriverExaminationStep.ON_ROUTE)
            true
        } else {
            false
        }
    }

    override suspend fun onGate() {
        withContext(ioDispatcher) {
            selfParkApi.onGate()
            // The start time comes from the synchronized clock and is taken only after the onGate
            // call succeeds; it is stored in milliseconds.
            val startTime = synchronizedTimeRepository.getRealTime()

            saveReserveStartTime(startTime.millis)
        }
    }

    override suspend fun getReserveStartTime(): Long {
        // Throws both when the key is absent and when the flow ends without emitting.
        return dataStore.data.firstOrNull()?.let { preferences ->
            preferences[getPreferencesKey<Long>(RESERVE_START_KEY)]
        } ?: throw NoSuchElementException("$TAG NoCall reserve start time.")
    }

    override suspend fun reset() {
        dataStore.edit { preferences -> preferences.clear() }
    }

    private suspend fun saveReserveStartTime(time: Long) {
        dataStore.edit { preferences ->
            preferences[getPreferencesKey<Long>(RESERVE_START_KEY)] = time
        }
    }

    companion object {
        /**
         * TAG prefixes every NoSuchElementException message thrown by this repository.
         */
        private const val TAG = "SelfPark."
        private const val RESERVE_START_KEY = "reserve_start_time_key"

        private const val EXAMINATION_STEP = "examination_step"
    }
}
