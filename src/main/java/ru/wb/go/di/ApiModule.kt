/*
 * Registers Koin factory definitions that build each Retrofit API interface from a named
 * RetrofitFactory or RefreshTokenRetrofitFactory, which must be bound elsewhere under the matching
 * qualifier. Because these are factories, Koin reruns the provider lambda on every injection
 * instead of keeping one shared instance.
 */
package ru.wb.go.di

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.wb.go.core.network.api.app.AppApi
import ru.wb.go.core.network.api.app.AppQueueTaskApi
import ru.wb.go.core.network.api.app.AppTasksApi
import ru.wb.go.core.network.api.app.CarInfoApi
import ru.wb.go.core.network.api.app.ChatApi
import ru.wb.go.core.network.api.app.routes.PersonalRoutesApi
import ru.wb.go.core.network.api.app.selfpark.SelfParkApi
import ru.wb.go.core.network.api.auth.AuthApi
import ru.wb.go.core.network.api.refreshtoken.RefreshTokenApi
import ru.wb.go.core.network.rest.RefreshTokenRetrofitFactory
import ru.wb.go.core.network.rest.RetrofitFactory

/**
 * The get call resolves by both type and qualifier. Each name must therefore be bound for the
 * parameter type of its provider, or resolution fails when that API is first requested.
 */
val apiModule: Module = module {

    // Auth is the only API resolved through the v2 name.
    factory { provideAuthApi(get(qualifier = named("app_named_retrofit_v2"))) }
    // The refresh-token API is the only one built from RefreshTokenRetrofitFactory. All the others
    // take a RetrofitFactory under one of four names.
    factory { provideRefreshTokenApi(get(qualifier = named("refresh_token_named_retrofit"))) }
    factory { provideAppApi(get(qualifier = named("app_named_retrofit"))) }
    factory { provideCarInfoApi(get(qualifier = named("app_named_retrofit"))) }
    factory { provideChatApi(get(qualifier = named("app_named_retrofit"))) }
    factory { provideAppTasksApi(get(qualifier = named("app_named_tasks_retrofit"))) }
    // Queue tasks use a different qualifier from the other tasks API, so rebinding one does not
    // affect the other.
    factory { provideAppQueueTaskApi(get(qualifier = named("app_without_timeout_retrofit"))) }
    factory { provideSelfParkApi(get(qualifier = named("app_named_retrofit"))) }
    factory { providePersonalRoutesApi(get(qualifier = named("app_named_retrofit"))) }
}

/**
 * Each provider only passes the interface class to getApiInterface, and the factory decides how
 * the implementation is created.
 */
private fun provideAuthApi(retrofitFactory: RetrofitFactory): AuthApi =
    retrofitFactory.getApiInterface(AuthApi::class.java)

private fun provideRefreshTokenApi(retrofitFactory: RefreshTokenRetrofitFactory): RefreshTokenApi =
    retrofitFactory.getApiInterface(RefreshTokenApi::class.java)

private fun provideAppApi(retrofitFactory: RetrofitFactory): AppApi =
    retrofitFactory.getApiInterface(AppApi::class.java)

private fun provideCarInfoApi(retrofitFactory: RetrofitFactory): CarInfoApi =
    retrofitFactory.getApiInterface(CarInfoApi::class.java)

private fun provideAppQueueTaskApi(retrofitFactory: RetrofitFactory): AppQueueTaskApi =
    retrofitFactory.getApiInterface(AppQueueTaskApi::class.java)

private fun provideAppTasksApi(retrofitFactory: RetrofitFactory): AppTasksApi =
    retrofitFactory.getApiInterface(AppTasksApi::class.java)

private fun provideChatApi(retrofitFactory: RetrofitFactory): ChatApi =
    retrofitFactory.getApiInterface(ChatApi::class.java)

private fun provideSelfParkApi(retrofitFactory: RetrofitFactory): SelfParkApi =
    retrofitFactory.getApiInterface(SelfParkApi::class.java)

private fun providePersonalRoutesApi(retrofitFactory: RetrofitFactory): PersonalRoutesApi =
    retrofitFactory.getApiInterface(PersonalRoutesApi::class.java)
