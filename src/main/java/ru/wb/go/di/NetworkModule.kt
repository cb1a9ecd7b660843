/*
 * Registers the HTTP stack in Koin: the token and user stores, JSON converters, interceptors, the
 * header manager, OkHttp clients and Retrofit factories. Where several objects share a type, each
 * client and Retrofit factory is picked by name. The top-level provide functions build the
 * objects, and Koin's get() fills their parameters by type at resolution time. Base URLs come from
 * ConfigManager, so they follow the country it has stored.
 */
package ru.wb.go.di

import android.content.Context
import ru.wb.go.core.utils.reader.MockResponse
import ru.wb.go.core.utils.reader.MockResponseImpl
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.converter.gson.GsonConverterFactory
import ru.wb.go.core.domain.utils.managers.ConfigManager
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.network.NullOnEmptyConverterFactory
import ru.wb.go.core.network.api.app.repository.RefreshTokenInterceptor
import ru.wb.go.core.network.api.app.repository.addChuckerInterceptor
import ru.wb.go.core.network.api.app.repository.client.OkHttpClientUnsafe
import ru.wb.go.core.network.api.app.repository.client.OkHttpClientUnsafeWithoutTimeout
import ru.wb.go.core.network.headers.AppHeaderManagerImpl
import ru.wb.go.core.network.headers.AuthHeaderManagerImpl
import ru.wb.go.core.network.headers.HeaderManager
import ru.wb.go.core.network.headers.RefreshTokenHeaderManagerImpl
import ru.wb.go.core.network.interceptors.AppMetricResponseInterceptor
import ru.wb.go.core.network.interceptors.ReconnectionInterceptor
import ru.wb.go.core.network.rest.RefreshTokenRetrofitFactory
import ru.wb.go.core.network.rest.RetrofitFactory
import ru.wb.go.core.ui.ErrorDelegateResourceProvider
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegateImpl
import ru.wb.go.core.utils.managers.network.token.TokenManagerImpl
import ru.wb.go.core.utils.managers.user.UserManagerImpl

/**
 * HTTP stack: clients, Retrofit factories by name, the token and user stores and error handling.
 * Retrofit factories are factories, so each resolution reads the base URL of the current country.
 */
val networkModule = module {
    single { provideTokenManager(get()) }
    single { provideUserManager(get()) }
    // Registered under the interface, so callers ask for ErrorValidationDelegate; the
    // implementation's one dependency is resolved by type.
    single<ErrorValidationDelegate> { ErrorValidationDelegateImpl(get()) }

    single { provideGson() }
    // Gson is a single, but provideGsonConverterFactory builds its own Gson through provideGson
    // instead of using the registered one.
    single { provideGsonConverterFactory() }
    single { provideNullOnEmptyConverterFactory() }
    single { provideLoggingInterceptor() }
    single { provideAppMetricResponseInterceptor() }
    single { provideReconnectionInterceptor() }
    // The host is taken from the app base URL once, when this single is first built, and does not
    // change afterwards even if the stored country changes.
    single<HeaderManager> {
        AppHeaderManagerImpl(get(), get(), provideAppBaseUrlServer(get()).toHttpUrl().host)
    }
    // singleOf builds RefreshTokenInterceptor from its constructor and resolves each parameter by
    // type.
    singleOf(::RefreshTokenInterceptor)

    // One shared client for the app Retrofit factories; its four parameters resolve by type to
    // RefreshTokenInterceptor, the logging and metric interceptors, and the Context.
    single(named("app_named_client")) { provideAppOkHttpClient(get(), get(), get(), get()) }
    // Registered as a factory, so each resolution builds a new client, and this client also gets
    // the ReconnectionInterceptor.
    factory(named("app_named_client_without_timeout")) {
        provideAppOkHttpClientWithoutTimeout(get(), get(), get(), get(), get())
    }
    // Built from a bare builder plus whatever addChuckerInterceptor adds, so
    // RefreshTokenInterceptor is not on this client.
    single(named("refresh_token_named_client")) { provideTokenRefreshOkHttpClient(get()) }

    factory(named("app_named_retrofit")) {
        RetrofitFactory(provideAppBaseUrlServer(get()), get(named("app_named_client")), get(), get())
    }
    factory(named("app_named_retrofit_v2")) {
        // Pairs the auth base URL with the app client; refresh_token_named_retrofit pairs the auth
        // URL with the refresh client instead.
        RetrofitFactory(provideAuthBaseUrlServer(get()), get(named("app_named_client")), get(), get())
    }
    factory(named("app_named_tasks_retrofit")) {
        // Built exactly like app_named_retrofit, but under its own name.
        RetrofitFactory(provideAppBaseUrlServer(get()), get(named("app_named_client")), get(), get())
    }
    factory(named("app_without_timeout_retrofit")) {
        RetrofitFactory(
            provideAppBaseUrlServer(get()),
            get(named("app_named_client_without_timeout")),
            get(),
            get()
        )
    }
    factory(named("refresh_token_named_retrofit")) {
        RefreshTokenRetrofitFactory(
            provideAuthBaseUrlServer(get()),
            get(named("refresh_token_named_client")),
            get()
        )
    }
}

fun provideAppBaseUrlServer(configManager: ConfigManager): String =
    configManager.readAppBaseUrlServer()

fun provideAuthBaseUrlServer(configManager: ConfigManager): String =
    configManager.readAuthBaseUrlServer()

fun provideTokenManager(sharedWorker: SharedWorker): TokenManager = TokenManagerImpl(sharedWorker)

fun provideUserManager(sharedWorker: SharedWorker): UserManager = UserManagerImpl(sharedWorker)

fun provideGson(): Gson = GsonBuilder().create()

fun provideGsonConverterFactory(): GsonConverterFactory = GsonConverterFactory.create(provideGson())

fun provideNullOnEmptyConverterFactory(): NullOnEmptyConverterFactory = NullOnEmptyConverterFactory()

/**
 * At BODY level the logger records headers and full request and response bodies for every call
 * through a client that uses it.
 */
fun provideLoggingInterceptor(): HttpLoggingInterceptor =
    HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)

fun provideAppMetricResponseInterceptor(): AppMetricResponseInterceptor =
    AppMetricResponseInterceptor()

fun provideReconnectionInterceptor(): ReconnectionInterceptor = ReconnectionInterceptor()

fun provideAuthHeaderManager(): HeaderManager = AuthHeaderManagerImpl()

fun provideRefreshTokenHeaderManager(tokenManager: TokenManager): HeaderManager =
    RefreshTokenHeaderManagerImpl(tokenManager)

fun provideErrorResolutionResourceProvider(context: Context): ErrorDelegateResourceProvider =
    ErrorDelegateResourceProvider(context)

fun provideMockResponse(context: Context): MockResponse = MockResponseImpl(context)

fun provideAppOkHttpClient(
    refreshTokenInterceptor: RefreshTokenInterceptor,
    loggingInterceptor: HttpLoggingInterceptor,
    appMetricInterceptor: AppMetricResponseInterceptor,
    context: Context
): OkHttpClient =
    OkHttpClientUnsafe.create(refreshTokenInterceptor, loggingInterceptor, appMetricInterceptor, context)

fun provideAppOkHttpClientWithoutTimeout(
    refreshTokenInterceptor: RefreshTokenInterceptor,
    loggingInterceptor: HttpLoggingInterceptor,
    appMetricInterceptor: AppMetricResponseInterceptor,
    reconnectionInterceptor: ReconnectionInterceptor,
    context: Context
): OkHttpClient = OkHttpClientUnsafeWithoutTimeout.create(
    refreshTokenInterceptor,
    loggingInterceptor,
    appMetricInterceptor,
    reconnectionInterceptor,
    context
)

/**
 * Passes only the logging interceptor and the Context, without the refresh-token and metric
 * interceptors.
 */
fun provideAppOkHttpDemoClient(loggingInterceptor: HttpLoggingInterceptor, context: Context): OkHttpClient =
    OkHttpClientUnsafe.create(loggingInterceptor, context)

fun provideTokenRefreshOkHttpClient(context: Context): OkHttpClient =
    OkHttpClient.Builder().addChuckerInterceptor(context).build()
