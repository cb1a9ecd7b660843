/*
 * Builds AppTasksRepositoryImpl for Koin from six dependencies. These are the config manager, the
 * client qualified as "app_named_client", two converter factories and the country-saving use case,
 * all resolved from the scope, plus one coroutine scope. The parameters argument is not read.
 */
package ru.wb.go.di

import kotlinx.coroutines.CoroutineScope

import okhttp3.OkHttpClient

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

import retrofit2.converter.gson.GsonConverterFactory

import ru.wb.go.core.data.repo.network.AppTasksRepositoryImpl
import ru.wb.go.core.domain.network.AppTasksRepository
import ru.wb.go.core.domain.usecase.SaveCountryUseCase
import ru.wb.go.core.domain.utils.managers.ConfigManager
import ru.wb.go.core.network.NullOnEmptyConverterFactory

internal object AppTasksRepositoryDefinition : Function2<Scope, ParametersHolder, AppTasksRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppTasksRepository {
        val configManager: ConfigManager = scope.get()
        // This is the same named client the main remote repository resolves. Both therefore share
        // whatever configuration that definition sets.
        val client: OkHttpClient = scope.get(named("app_named_client"))
        val nullOnEmptyConverterFactory: NullOnEmptyConverterFactory = scope.get()
        val gsonConverterFactory: GsonConverterFactory = scope.get()
        val saveCountryUseCase: SaveCountryUseCase = scope.get()
        // The coroutine scope is obtained from provideCoroutineScope and not from the Koin scope.
        val coroutineScope: CoroutineScope = provideCoroutineScope()
        // Constructor arguments are positional, so their order here differs from the order of
        // resolution above.
        return AppTasksRepositoryImpl(
            saveCountryUseCase,
            configManager,
            client,
            nullOnEmptyConverterFactory,
            gsonConverterFactory,
            coroutineScope,
        )
    }
}
