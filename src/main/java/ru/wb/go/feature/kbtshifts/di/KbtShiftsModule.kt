/*
 * Registers the KBT shifts feature's dependencies with Koin. The API is built from the Retrofit
 * factory registered under the APP_NAMED_RETROFIT qualifier, and the repository, interactor and
 * view models are then resolved by constructor type from this graph.
 */
package ru.wb.go.feature.kbtshifts.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.wb.go.core.data.repo.repository.notification.NotificationRepositoryImpl
import ru.wb.go.core.network.rest.RetrofitFactory
import ru.wb.go.feature.kbtshifts.data.network.KbtShiftsApi
import ru.wb.go.feature.kbtshifts.data.repository.KbtShiftsRepositoryImpl
import ru.wb.go.feature.kbtshifts.domain.KbtShiftsInteractor
import ru.wb.go.feature.kbtshifts.domain.KbtShiftsMapObjects
import ru.wb.go.feature.kbtshifts.domain.KbtShiftsRepository
import ru.wb.go.feature.kbtshifts.ui.intransit.KbtShiftsReturnGoodsViewModel
import ru.wb.go.feature.kbtshifts.ui.loading.KbtShiftsLoadingViewModel
import ru.wb.go.feature.kbtshifts.ui.prejob.KbtShiftPrejobViewModel

/**
 * Qualifier for looking up the RetrofitFactory; Koin fails at resolution if no definition uses
 * this name.
 */
const val APP_NAMED_RETROFIT = "app_named_retrofit"

private val kbtShiftsModuleCopy = module {

    // Builds the KBT shifts API from the named Retrofit factory
    fun provideKbtShiftsApi(retrofitFactory: RetrofitFactory): KbtShiftsApi =
        retrofitFactory.getApiInterface(KbtShiftsApi::class.java)

    singleOf(::KbtShiftsMapObjects)

    // As a factory, each injection calls getApiInterface again rather than reusing one instance.
    factory<KbtShiftsApi> { provideKbtShiftsApi(get(named(APP_NAMED_RETROFIT))) }

    singleOf(::NotificationRepositoryImpl)

    // Requests for KbtShiftsRepository receive this same single instance.
    singleOf(::KbtShiftsRepositoryImpl) bind KbtShiftsRepository::class

    factoryOf(::KbtShiftsInteractor)

    viewModelOf(::KbtShiftPrejobViewModel)

    viewModelOf(::KbtShiftsLoadingViewModel)

    // Callers must pass logistShiftId as an injection parameter; the other six arguments are
    // resolved by type.
    viewModel { (logistShiftId: Long) ->
        KbtShiftsReturnGoodsViewModel(logistShiftId, get(), get(), get(), get(), get(), get())
    }
}
