package ru.wb.go.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.wb.go.core.data.repo.chat.ChatRepositoryImpl
import ru.wb.go.core.data.repo.network.AuthRemoteRepositoryImpl
import ru.wb.go.core.data.repo.network.CarInfoRepositoryImpl
import ru.wb.go.core.data.repo.network.RefreshTokenRepositoryImpl
import ru.wb.go.core.data.repo.repository.routes.RoutesRepositoryImpl
import ru.wb.go.core.data.repo.repository.selfpark.SelfParkDataRepositoryImpl
import ru.wb.go.core.data.repo.time.SynchronizedTimeRepositoryImpl
import ru.wb.go.core.domain.repository.CarInfoRepository
import ru.wb.go.core.domain.repository.SynchronizedTimeRepository
import ru.wb.go.core.domain.repository.routes.RoutesRepository
import ru.wb.go.core.domain.repository.selfpark.SelfParkDataRepository
import ru.wb.go.core.network.api.app.repository.remote.AuthRemoteRepository
import ru.wb.go.core.network.api.app.repository.remote.RefreshTokenRepository
import ru.wb.go.core.network.api.chat.repository.ChatRepository
import ru.wb.go.core.utils.koin.KoinCoroutinesUtils
import ru.wb.go.di.utils.DataStoreUtils

val deliveryRepositoryModule = module {

    // Each call creates a new scope for the repository that receives it
    fun provideCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Positional get() calls must follow the constructor's parameter order. Swapping two that
    // resolve to the same type compiles but passes the wrong dependency.
    single<AuthRemoteRepository> {
        AuthRemoteRepositoryImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(named("app_named_client")),
            get(),
            get(),
            get(),
        )
    }

    // Uses the refresh-token client, not the app client shared by the other repositories.
    single<RefreshTokenRepository> {
        RefreshTokenRepositoryImpl(
            get(),
            get(),
            get(),
            get(named("refresh_token_named_client")),
            get(),
        )
    }

    single<CarInfoRepository> {
        CarInfoRepositoryImpl(
            get(),
            get(named("app_named_client")),
            get(),
            get(),
            get(),
            provideCoroutineScope()
        )
    }

    // A new scope per injection; with SupervisorJob, one failed child leaves the others running.
    factory<ChatRepository> {
        ChatRepositoryImpl(
            mediaStoreUtils = get(),
            ioDispatcher = get(KoinCoroutinesUtils.IOQualifier),
            configManager = get(),
            appNamedClient = get(named("app_named_client")),
            nullOnEmptyConverterFactory = get(),
            gsonConverterFactory = get(),
            appScope = provideCoroutineScope(),
            saveCountryUseCase = get(),
        )
    }

    // Factory, so every injection builds a new instance with its own scope from
    // provideCoroutineScope. Repositories needing one shared time state should not assume they get
    // the same object.
    factory<SynchronizedTimeRepository> {
        SynchronizedTimeRepositoryImpl(
            appApi = get(),
            dataStore = get(),
            timeFormatter = get(),
            appScope = provideCoroutineScope(),
            ioDispatcher = get(KoinCoroutinesUtils.IOQualifier),
        )
    }

    // Single, so the SynchronizedTimeRepository it receives is resolved once and kept for this
    // singleton's lifetime. That instance is separate from the ones other consumers get.
    single<SelfParkDataRepository> {
        SelfParkDataRepositoryImpl(
            appApi = get(),
            selfParkApi = get(),
            dataStore = get(DataStoreUtils.selfParkQualifier),
            synchronizedTimeRepository = get(),
            ioDispatcher = get(KoinCoroutinesUtils.IOQualifier),
        )
    }

    factory<RoutesRepository> {
        RoutesRepositoryImpl(
            personalRoutesApi = get(),
            courierOrderDao = get(),
            ioDispatcher = get(KoinCoroutinesUtils.IOQualifier),
            getSelectedCountryUseCase = get(),
        )
    }
}
