/*
 * Builds the AppRemoteRepository implementation for Koin. It resolves fifteen collaborators from
 * the given scope and gets one coroutine scope from provideCoroutineScope. It then hands all
 * sixteen to AppRemoteRepositoryImpl by position. The ParametersHolder argument is ignored, so
 * every resolution builds the same way no matter what parameters the caller passes.
 */
package ru.wb.go.di

import kotlinx.coroutines.CoroutineScope

import okhttp3.OkHttpClient

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

import retrofit2.converter.gson.GsonConverterFactory

import ru.wb.go.core.data.repo.network.AppRemoteRepositoryImpl
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.remoteconfig.RemoteConfigInteractor
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.usecase.GetCurrencyTransformationUseCase
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.SaveCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.managers.ConfigManager
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.network.NullOnEmptyConverterFactory
import ru.wb.go.core.utils.camera.CameraMediaStoreUtils

/**
 * Implementing Function2<Scope, ParametersHolder, T> lets this object be passed directly as a Koin
 * definition lambda. If any requested type has no definition in the graph, Koin throws when the
 * repository is resolved.
 */
internal object AppRemoteRepositoryDefinition : Function2<Scope, ParametersHolder, AppRemoteRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppRemoteRepository {
        val userManager: UserManager = scope.get()
        val courierLocalRepository: CourierLocalRepository = scope.get()
        val tokenManager: TokenManager = scope.get()
        val sharedWorker: SharedWorker = scope.get()
        val deviceManager: DeviceManager = scope.get()
        val saveCountryUseCase: SaveCountryUseCase = scope.get()
        val configManager: ConfigManager = scope.get()
        // The qualifier picks the client registered under "app_named_client" rather than any
        // unqualified OkHttpClient. The tasks repository uses the same qualified client.
        val client: OkHttpClient = scope.get(named("app_named_client"))
        val nullOnEmptyConverterFactory: NullOnEmptyConverterFactory = scope.get()
        val gsonConverterFactory: GsonConverterFactory = scope.get()
        // The coroutine scope comes from provideCoroutineScope, not from the container, so Koin
        // does not manage it.
        val coroutineScope: CoroutineScope = provideCoroutineScope()
        val cameraMediaStoreUtils: CameraMediaStoreUtils = scope.get()
        val getSelectedCountryUseCase: GetSelectedCountryUseCase = scope.get()
        val remoteConfigInteractor: RemoteConfigInteractor = scope.get()
        val getCurrencyTransformationUseCase: GetCurrencyTransformationUseCase = scope.get()
        val yandexLogUseCaseDelegate: YandexLogUseCaseDelegate = scope.get()
        // The arguments are positional and must follow the constructor's parameter order. Here
        // yandexLogUseCaseDelegate comes before getCurrencyTransformationUseCase, the reverse of
        // the order in which they were resolved above.
        return AppRemoteRepositoryImpl(
            userManager,
            courierLocalRepository,
            tokenManager,
            sharedWorker,
            deviceManager,
            saveCountryUseCase,
            configManager,
            client,
            nullOnEmptyConverterFactory,
            gsonConverterFactory,
            coroutineScope,
            cameraMediaStoreUtils,
            getSelectedCountryUseCase,
            remoteConfigInteractor,
            yandexLogUseCaseDelegate,
            getCurrencyTransformationUseCase
        )
    }

}
