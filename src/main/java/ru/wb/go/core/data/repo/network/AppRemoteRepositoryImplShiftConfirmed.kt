/*
 * Sends a shift confirmation as a one-element list built from the given car info, passing the car
 * number through removeWhiteSpaces and then lowercasing it.
 */
package ru.wb.go.core.data.repo.network

import okhttp3.ResponseBody

import retrofit2.Response

import ru.wb.go.core.domain.network.remote.model.CarNumberRequest
import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.core.utils.extensions.removeWhiteSpaces

internal suspend fun AppRemoteRepositoryImpl.shiftConfirmedInIO(carInfo: CarInfo): Response<ResponseBody> {
    // The fourth request argument is always true here.
    return remoteRepo.shiftConfirmed(
        listOf(
            CarNumberRequest(
                carInfo.carNumber.removeWhiteSpaces().lowercase(),
                carInfo.carMark,
                carInfo.volumeML,
                true
            )
        )
    )
}
