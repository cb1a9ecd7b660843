/*
 * Builds an AlphaApi from a chain of lazy properties. Reading alphaApi creates the Retrofit
 * instance, which in turn creates the OkHttp client, its logging interceptor and the Gson
 * converter, each once per provider on first use. All requests resolve against one fixed token
 * base URL, with JSON fields mapped to snake_case.
 */
package ru.wb.go.core.data.repo.auth.banks

import android.content.Context

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import ru.wb.go.core.network.api.app.AlphaApi
import ru.wb.go.core.network.api.app.repository.addChuckerInterceptor

class AlphaNetworkProviderMtls(val context: Context) {

    private val gson: Gson by lazy {
        provideGson()
    }
    private val httpLoggingInterceptor: HttpLoggingInterceptor by lazy {
        provideHttpLoggingInterceptor()
    }
    private val okHttpClient: OkHttpClient by lazy {
        provideOkHttpClient(httpLoggingInterceptor, context)
    }
    private val alphaTokenRetrofit: Retrofit by lazy {
        // The base URL ends in a slash, which Retrofit's builder requires before relative paths in
        // AlphaApi can resolve against it.
        provideRetrofit(okHttpClient, gson, "https://baas.alfabank.ru/oidc/token/")
    }
    val alphaApi: AlphaApi by lazy {
        provideAlphaTokenApi(alphaTokenRetrofit)
    }

    private fun provideAlphaTokenApi(retrofit: Retrofit): AlphaApi {
        return retrofit.create(AlphaApi::class.java)
    }

    private fun provideRetrofit(
        client: OkHttpClient,
        gson: Gson,
        baseUri: String
    ): Retrofit {
        return Retrofit
            .Builder()
            .baseUrl(baseUri)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }


    private fun provideOkHttpClient(
        interceptor: HttpLoggingInterceptor,
        context: Context
    ): OkHttpClient {
        // Connect, read and write each time out after 15 seconds, and the Chucker interceptor is
        // added ahead of the logging one in the chain.
        return OkHttpClient.Builder()
            .addChuckerInterceptor(context)
            .addInterceptor(interceptor)
            .connectTimeout(15000L, TimeUnit.MILLISECONDS)
            .readTimeout(15000L, TimeUnit.MILLISECONDS)
            .writeTimeout(15000L, TimeUnit.MILLISECONDS)
            .build()
    }

    private fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // Level NONE makes this interceptor log nothing.
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

    private fun provideGson(): Gson {
        // Lenient parsing accepts JSON that strict Gson rejects, and the naming policy maps
        // accessToken to access_token.
        return GsonBuilder().setLenient().setPrettyPrinting()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
    }
}
