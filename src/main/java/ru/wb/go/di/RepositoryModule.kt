/*
 * Registers the delivery app's repositories in a Koin module, binding each domain interface to its
 * implementation. `single` and `singleOf` entries create one shared instance on first request.
 * `factory` and `factoryOf` entries create a new instance on every injection. Network repositories
 * get a specific OkHttp client through named qualifiers, and coroutine-based ones get the IO
 * dispatcher through a qualifier. Koin resolves entries lazily when they are requested, so the
 * order of declarations inside the module does not matter.
 */
package ru.wb.go.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.wb.go.core.data.repo.app.AppNavRepositoryImpl
import ru.wb.go.core.data.repo.chat.ChatRepositoryImpl
import ru.wb.go.core.data.repo.courier.agreement.TtnRepositoryImpl
import ru.wb.go.core.data.repo.courier.intransit.IntransitArrivedTimeRepositoryImpl
import ru.wb.go.core.data.repo.courier.map.CourierMapRepositoryImpl
import ru.wb.go.core.data.repo.db.CourierLocalRepositoryImpl
import ru.wb.go.core.data.repo.db.IntransitTimeRepositoryImpl
import ru.wb.go.core.data.repo.db.TaskTimerRepositoryImpl
import ru.wb.go.core.data.repo.network.AuthRemoteRepositoryImpl
import ru.wb.go.core.data.repo.network.CarInfoRepositoryImpl
import ru.wb.go.core.data.repo.network.RefreshTokenRepositoryImpl
import ru.wb.go.core.data.repo.repository.notification.NotificationRepositoryImpl
import ru.wb.go.core.data.repo.repository.routes.RoutesRepositoryImpl
import ru.wb.go.core.data.repo.repository.routes.local.LocalRoutesRepositoryImpl
import ru.wb.go.core.data.repo.repository.routes.queue.RouteQueueRepositoryImpl
import ru.wb.go.core.data.repo.repository.selfpark.SelfParkDataRepositoryImpl
import ru.wb.go.core.data.repo.scanner.ScannerRepositoryImpl
import ru.wb.go.core.data.repo.time.SynchronizedTimeRepositoryImpl
import ru.wb.go.core.db.IntransitTimeRepository
import ru.wb.go.core.db.TaskTimerRepository
import ru.wb.go.core.domain.app.repository.AppNavRepository
import ru.wb.go.core.domain.courieragreement.TtnRepository
import ru.wb.go.core.domain.courierintransit.repository.IntransitArrivedTimeRepository
import ru.wb.go.core.domain.couriermap.repository.CourierMapRepository
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.network.AppRemoteRepositoryWithoutTimeout
import ru.wb.go.core.domain.network.AppTasksRepository
import ru.wb.go.core.domain.repository.CarInfoRepository
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.repository.SynchronizedTimeRepository
import ru.wb.go.core.domain.repository.notification.NotificationRepository
import ru.wb.go.core.domain.repository.routes.RoutesRepository
import ru.wb.go.core.domain.repository.routes.local.LocalRoutesRepository
import ru.wb.go.core.domain.repository.routes.queue.RouteQueueRepository
import ru.wb.go.core.domain.repository.selfpark.SelfParkDataRepository
import ru.wb.go.core.domain.scanner.repository.ScannerRepository
import ru.wb.go.core.network.api.app.repository.remote.AuthRemoteRepository
import ru.wb.go.core.network.api.app.repository.remote.RefreshTokenRepository
import ru.wb.go.core.network.api.chat.repository.ChatRepository
import ru.wb.go.core.network.monitor.NetworkMonitorRepository
import ru.wb.go.core.network.monitor.NetworkMonitorRepositoryImpl
import ru.wb.go.core.utils.koin.KoinCoroutinesUtils
import ru.wb.go.di.utils.DataStoreUtils

/**
 * Every call builds a separate scope that is not shared with other callers. Its `SupervisorJob`
 * keeps one failing child coroutine from cancelling the scope or its siblings.
 */
fun provideCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

val deliveryRepositoryModule = module {

    // Koin matches positional `get()` calls to constructor parameters by type. Only the sixth
    // argument is pinned to the client registered as "app_named_client".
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
    // The fourth argument uses a separate client, "refresh_token_named_client", rather than the
    // app client the other network repositories use.
    single<RefreshTokenRepository> {
        RefreshTokenRepositoryImpl(
            get(),
            get(),
            get(),
            get(named("refresh_token_named_client")),
            get(),
        )
    }
    // Because this is a singleton, `provideCoroutineScope()` runs once, on first resolution, and
    // that scope stays with the single instance.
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
    // The definition function receives the Koin scope and the parameters passed to `get`. Since
    // the result is cached as a single, only the parameters from the first resolution take effect.
    single<AppRemoteRepository> {
        AppRemoteRepositoryDefinition(this, it)
    }
    single<AppRemoteRepositoryWithoutTimeout> {
        AppRemoteRepositoryWithoutTimeoutDefinition(this, it)
    }
    single<AppTasksRepository> {
        AppTasksRepositoryDefinition(this, it)
    }
    // `singleOf` with a constructor reference resolves every constructor parameter by type. `bind`
    // adds the interface as a secondary type, so asking for either the class or the interface
    // returns the same instance.
    singleOf(::CourierLocalRepositoryImpl) bind CourierLocalRepository::class
    singleOf(::CourierMapRepositoryImpl) bind CourierMapRepository::class
    singleOf(::TaskTimerRepositoryImpl) bind TaskTimerRepository::class
    singleOf(::IntransitTimeRepositoryImpl) bind IntransitTimeRepository::class
    singleOf(::IntransitArrivedTimeRepositoryImpl) bind IntransitArrivedTimeRepository::class
    singleOf(::ScannerRepositoryImpl) bind ScannerRepository::class
    singleOf(::NetworkMonitorRepositoryImpl) bind NetworkMonitorRepository::class
    singleOf(::AppNavRepositoryImpl) bind AppNavRepository::class
    singleOf(::NotificationRepositoryImpl) bind NotificationRepository::class
    singleOf(::TtnRepositoryImpl) bind TtnRepository::class
    // As a factory, each injection builds a new `ChatRepositoryImpl` with its own fresh coroutine
    // scope. The IO dispatcher comes from the qualified binding, not an unqualified
    // `CoroutineDispatcher`.
    factory<ChatRepository> {
        ChatRepositoryImpl(
            mediaStoreUtils = get(),
            ioDispatcher = get(KoinCoroutinesUtils.getIOQualifier()),
            configManager = get(),
            okHttpClient = get(named("app_named_client")),
            nullOnEmptyConverterFactory = get(),
            gsonConverterFactory = get(),
            externalScope = provideCoroutineScope(),
            saveCountryUseCase = get(),
        )
    }
    // Each injected instance gets its own coroutine scope, so separate consumers do not share one
    // `SynchronizedTimeRepositoryImpl`.
    factory<SynchronizedTimeRepository> {
        SynchronizedTimeRepositoryImpl(
            api = get(),
            dataStore = get(),
            timeFormatter = get(),
            externalScope = provideCoroutineScope(),
            ioDispatcher = get(KoinCoroutinesUtils.getIOQualifier()),
        )
    }
    // This singleton reads the DataStore bound under the self-park qualifier. It keeps whichever
    // `SynchronizedTimeRepository` factory instance was created when it was first resolved.
    single<SelfParkDataRepository> {
        SelfParkDataRepositoryImpl(
            appApi = get(),
            selfParkApi = get(),
            dataStore = get(DataStoreUtils.selfParkQualifier),
            synchronizedTimeRepository = get(),
            ioDispatcher = get(KoinCoroutinesUtils.getIOQualifier()),
        )
    }
    // As a factory, every consumer receives a new repository built over the injected API, DAO and
    // country use case.
    factory<RoutesRepository> {
        RoutesRepositoryImpl(
            personalRoutesApi = get(),
            courierOrderDao = get(),
            ioDispatcher = get(KoinCoroutinesUtils.getIOQualifier()),
            getCountryUseCase = get(),
        )
    }
    // Both queue and local route repositories are factories, so each injection constructs a new
    // instance with type-resolved dependencies.
    factoryOf(::RouteQueueRepositoryImpl) bind RouteQueueRepository::class
    factoryOf(::LocalRoutesRepositoryImpl) bind LocalRoutesRepository::class
}
