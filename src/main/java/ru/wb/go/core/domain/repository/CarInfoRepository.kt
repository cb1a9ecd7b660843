/*
 * Contract for loading, saving, parsing and broadcasting car info through suspend calls, with a
 * Flow for observers.
 */
package ru.wb.go.core.domain.repository

import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import retrofit2.Response
import ru.wb.go.core.domain.network.remote.model.CarNumberRequest
import ru.wb.go.core.domain.utils.CarInfo

interface CarInfoRepository {

    suspend fun getCarInfo(): CarInfo

    suspend fun saveCarNumber(carInfo: CarInfo): Response<ResponseBody>

    suspend fun broadcastCarInfo(carInfo: CarInfo?)

    /**
     * Emits nullable CarInfo, the same type broadcastCarInfo accepts.
     */
    val getCarInfoListener: Flow<CarInfo?>

    suspend fun parseCarInfo(carNumberList: List<CarNumberRequest>): CarInfo
}
