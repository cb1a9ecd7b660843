/*
 * Sends a token request through the AlphaApi that AlphaNetworkProviderMtls builds and returns the
 * raw Retrofit response, or null when no api is held.
 */
package ru.wb.go.core.data.repo.auth.banks

import android.content.Context

import retrofit2.Response

import ru.wb.go.core.network.api.app.AlphaApi
import ru.wb.go.core.network.api.app.AlphaTokenModel
import ru.wb.go.core.network.api.app.AlphaTokenRequest

class AlfaInteractor(val context: Context) {
    private var alphaApi: AlphaApi? = AlphaNetworkProviderMtls(context).alphaApi

    // запрос на выдачу токена
    suspend fun getAlphaToken(alphaTokenRequest: AlphaTokenRequest): Response<AlphaTokenModel>? {
        // The local copy lets the null check smart-cast the mutable property for the call.
        val api = alphaApi
        return if (api != null) {
            api.getToken(alphaTokenRequest)
        } else null
    }


}
