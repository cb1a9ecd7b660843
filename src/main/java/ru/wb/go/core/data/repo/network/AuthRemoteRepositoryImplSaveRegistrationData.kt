/*
 * Both functions serialise a flat string map to a JSON object, send it as a text/plain request
 * body and post it to a registration endpoint; they differ only in the API call and version path,
 * and saveTokenWithError turns each response into the optional error result.
 */
package ru.wb.go.core.data.repo.network

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import ru.wb.go.core.domain.network.remote.model.AuthPartnerResponse

internal suspend fun AuthRemoteRepositoryImpl.requestSaveRegistrationData(
    universalRegData: Map<String, String>
): AuthPartnerResponse.Error? {

    // Every value goes out as a JSON string, since nothing here converts values, so digits such as
    // a phone stay quoted.
    val bodyObject = JSONObject(universalRegData).toString()
    val requestBody = bodyObject.toRequestBody("text/plain".toMediaTypeOrNull())

    val authPartnerToken =
        authApi.saveRegistrationData("/api/v5", requestBody)
    return saveTokenWithError(authPartnerToken)
}

internal suspend fun AuthRemoteRepositoryImpl.requestSaveRegistrationDataOoo(
    universalRegData: Map<String, String>
): AuthPartnerResponse.Error? {

    val bodyObject = JSONObject(universalRegData).toString()
    val requestBody = bodyObject.toRequestBody("text/plain".toMediaTypeOrNull())

    val authPartnerToken =
        authApi.saveRegistrationDataOoo("/api/v2", requestBody)
    return saveTokenWithError(authPartnerToken)
}
