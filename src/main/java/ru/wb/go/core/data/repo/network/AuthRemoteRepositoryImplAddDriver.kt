package ru.wb.go.core.data.repo.network

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import ru.wb.go.core.domain.network.remote.model.CheckCouriersPhoneResponse

internal suspend fun AuthRemoteRepositoryImpl.requestAddDriver(
    driverRequest: Map<String, String>
): CheckCouriersPhoneResponse {

    // Widen values to Any so the phone can be stored as a Long while other fields stay strings.
    val requestParams: MutableMap<String, Any> = mutableMapOf()
    requestParams.putAll(driverRequest)
    // The phone is sent as a number and moved to the end of the JSON object
    val phone = driverRequest["phone"]!!.toLong()
    requestParams.remove("phone")
    requestParams["phone"] = phone

    val bodyObject = JSONObject(requestParams.toMap()).toString()
    val requestBody = bodyObject.toRequestBody("text/plain".toMediaTypeOrNull())
    return authApi.addDriver("/api/v2", requestBody)
}
