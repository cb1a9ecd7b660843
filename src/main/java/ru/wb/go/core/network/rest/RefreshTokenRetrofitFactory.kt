/*
 * Creates a Retrofit implementation of any given API interface class, using the stored base URL,
 * OkHttp client and Gson converter. Each call builds a new Retrofit instance.
 */
package ru.wb.go.core.network.rest

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RefreshTokenRetrofitFactory(
    private val apiServer: String,
    private val okHttpClient: OkHttpClient,
    private val gsonConverterFactory: GsonConverterFactory
) {
    fun <T: Any> getApiInterface(apiClass: Class<T>): T =
        Retrofit.Builder()
            .baseUrl(apiServer)
            .client(okHttpClient)
            .addConverterFactory(gsonConverterFactory)
            .build()
            .create(apiClass)
}
