/*
 * Declares the data side of a self-park flow: loading and saving park info, the examination step
 * (also exposed as a Flow), and warehouse and car info. It also declares action calls such as
 * gate, medical examination, transport acceptance and process start, plus a reset.
 */
package ru.wb.go.core.domain.repository.selfpark

import kotlinx.coroutines.flow.Flow
import ru.wb.go.core.domain.network.entity.selfpark.SelfParkInfo
import ru.wb.go.core.domain.network.entity.selfpark.car.CarInfo
import ru.wb.go.core.domain.network.entity.selfpark.step.DriverExaminationStep
import ru.wb.go.core.domain.network.entity.selfpark.warehouse.WarehouseInfo

interface SelfParkDataRepository {
    suspend fun loadParkInfo(): SelfParkInfo
    suspend fun saveAll(selfParkInfo: SelfParkInfo)
    fun examinationStep(): Flow<DriverExaminationStep>
    suspend fun saveExaminationStep(data: DriverExaminationStep)
    suspend fun getExaminationStep(): DriverExaminationStep

    suspend fun getComingTime(): String

    suspend fun tryGetReserve(): Boolean
    suspend fun getReserveStartTime(): Long

    suspend fun getWarehouseInfo(): WarehouseInfo
    suspend fun saveWarehouseInfo(data: WarehouseInfo)

    suspend fun getCarInfo(): CarInfo
    suspend fun saveCarInfo(data: CarInfo)

    suspend fun reset()

    suspend fun onGate()

    suspend fun completeMedicalExamination()

    suspend fun acceptTransport(carMileage: Int, carNumber: String)

    suspend fun startProcess()

    companion object {
        // Constant true held in the companion, so callers read it without an instance.
        val isFeatureEnabled = true
    }
}
