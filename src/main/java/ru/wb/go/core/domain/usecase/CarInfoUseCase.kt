/*
 * Joins the car info held locally by UserManager with the repository's remote save, fetch, parse
 * and broadcast calls, and exposes the repository's car-info Flow. saveCarNumber broadcasts the
 * new info only after a successful save.
 */
package ru.wb.go.core.domain.usecase

import kotlinx.coroutines.flow.Flow

import okhttp3.ResponseBody

import retrofit2.Response

import ru.wb.go.core.domain.network.remote.model.CarNumberRequest
import ru.wb.go.core.domain.repository.CarInfoRepository
import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.core.domain.utils.sharedworker.UserManager

class CarInfoUseCase(
    val userManager: UserManager,
    val carInfoRepo: CarInfoRepository,
) {
    suspend fun saveCarNumber(carInfo: CarInfo): Response<ResponseBody> {
        val res = carInfoRepo.saveCarNumber(carInfo)
        // A failed save is not broadcast; the raw Response is returned either way so the caller
        // can inspect it.
        if (res.isSuccessful) {
            carInfoRepo.broadcastCarInfo(carInfo)
        }
        return res
    }

    /**
     * Returns null when the local car info already counts as confirmed; otherwise it fetches from
     * the repository.
     */
    suspend fun getCarNumber(isMS: Boolean = false): CarInfo? = if (carNumberIsConfirm(isMS)) null else carInfoRepo.getCarInfo()
    /**
     * Confirmed means a non-empty car number, and with isMS also a non-empty car mark. Example:
     * number set and mark empty gives true for isMS = false but false for isMS = true.
     */
    fun carNumberIsConfirm(isMS: Boolean = false): Boolean = with(userManager.carInfo()) { carNumber.isNotEmpty() && !(isMS && carMark.isEmpty()) }
    suspend fun getRemoteCarInfo(): CarInfo = carInfoRepo.getCarInfo()
    fun carInfo(): CarInfo = userManager.carInfo()
    suspend fun broadcastCarInfo(carInfo: CarInfo) = carInfoRepo.broadcastCarInfo(carInfo)
    fun observerCarInfo(): Flow<CarInfo?> = carInfoRepo.getCarInfoListener
    suspend fun parseCarInfo(cars: List<CarNumberRequest>): CarInfo = carInfoRepo.parseCarInfo(cars)
    fun getCarInfoWasChangedFlag(): Boolean = userManager.getCarInfoWasChangedFlag()
    fun setCarInfoWasChangedFlag(needSave: Boolean) = userManager.setCarInfoWasChangedFlag(needSave)
}
