/*
 * Creates Retrofit service proxies over one base URL and OkHttp client, adding the null-on-empty
 * converter before Gson. Retrofit consults converter factories in the order they were added, so
 * this order lets empty bodies become null before Gson parses them.
 */
package ru.wb.go.core.network.rest

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.wb.go.core.network.NullOnEmptyConverterFactory

class RetrofitFactory(
    private val apiServer: String,
    private val okHttpClient: OkHttpClient,
    private val nullOnEmptyConverterFactory: NullOnEmptyConverterFactory,
    private val gsonConverterFactory: GsonConverterFactory,
) {
    /**
     * Builds a new Retrofit instance on every call; apiServer must end with "/".
     */
    fun <T : Any> getApiInterface(apiClass: Class<T>): T =
        Retrofit.Builder()
            .baseUrl(apiServer)
            .client(okHttpClient)
            .addConverterFactory(nullOnEmptyConverterFactory)
            .addConverterFactory(gsonConverterFactory)
            .build()
            .create(apiClass)
}
