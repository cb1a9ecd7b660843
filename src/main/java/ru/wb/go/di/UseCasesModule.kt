/*
 * Declares a Koin module that tells the container how to build the app's use cases, the country
 * repository and its local data source, and one SharedPreferences instance. Each get() inside a
 * definition is resolved by the parameter's type from the whole Koin graph when the object is
 * first requested. The order of definitions here therefore does not matter, but a type with no
 * definition anywhere fails only at that moment. factory entries give a new object per request;
 * single entries are created once and shared.
 */
package ru.wb.go.di

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.wb.go.core.data.repo.selectcountry.CountryRepositoryImpl
import ru.wb.go.core.domain.selectcountry.CountryLocalDataSource
import ru.wb.go.core.domain.selectcountry.CountryRepository
import ru.wb.go.core.domain.usecase.CarInfoUseCase
import ru.wb.go.core.domain.usecase.GetAllCountryUseCase
import ru.wb.go.core.domain.usecase.GetBoxesByAddressUseCase
import ru.wb.go.core.domain.usecase.GetCurrencyTransformationUseCase
import ru.wb.go.core.domain.usecase.GetSelectCountryCode
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.GetTaskMyUseCase
import ru.wb.go.core.domain.usecase.ReserveBoxTaskUseCase
import ru.wb.go.core.domain.usecase.ReserveKBTTaskUseCase
import ru.wb.go.core.domain.usecase.ReserveMSTaskUseCase
import ru.wb.go.core.domain.usecase.SaveCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.usecase.phone.PhoneFormatUseCase
import ru.wb.go.core.domain.usecase.phone.PhoneFormatterSpanLengthUseCase
import ru.wb.go.core.domain.usecase.phone.PhoneFormatterUseCase
import ru.wb.go.core.domain.usecase.phone.PhoneInputFormatterUseCase
import ru.wb.go.core.domain.usecase.warehouse.ReserveQueueBoxTaskUseCase
import ru.wb.go.core.domain.usecase.warehouse.ReserveQueueMsTaskUseCase
import ru.wb.go.core.utils.permissions.lock_location_permission.LockLocationRequestUseCase

val useCaseModule = module {

    factory { LockLocationRequestUseCase() }

    factory { GetAllCountryUseCase(get()) }

    factory { GetSelectedCountryUseCase(get()) }

    // Single: one SaveCountryUseCase, and the two objects it was built with, live as long as the
    // container, unlike the factory readers around it.
    single { SaveCountryUseCase(get(), get()) }

    factory { GetSelectCountryCode(get()) }

    // Bound to the CountryRepository interface, so callers must ask for that type; asking for
    // CountryRepositoryImpl finds no definition.
    single<CountryRepository> {
        CountryRepositoryImpl(
            get(),
        )
    }

    single { CountryLocalDataSource(get()) }

    // Makes the preferences file resolvable by the type SharedPreferences for any get() in the
    // graph.
    single { providePreferences(androidContext()) }

    factory { PhoneFormatterSpanLengthUseCase(get(), get()) }

    factory { PhoneFormatterUseCase(get(), get(), get()) }

    factory {
        PhoneInputFormatterUseCase(get(), get(), get())
    }

    factory {
        PhoneFormatUseCase(get(), get())
    }

    factory { GetBoxesByAddressUseCase(get(), get()) }

    // Registered under YandexLogUseCaseDelegate only, so injection sites must request that type
    // rather than YandexLogUseCase.
    factory<YandexLogUseCaseDelegate> { YandexLogUseCase(get(), get(), get()) }

    factory { CarInfoUseCase(get(), get()) }

    factory {
        GetTaskMyUseCase(get(), get(), get(), get(), get(), get())
    }

    factory { ReserveKBTTaskUseCase(get(), get(), get()) }

    factory {
        ReserveMSTaskUseCase(get(), get(), get(), get())
    }

    factory {
        ReserveBoxTaskUseCase(
            get(),
            get(),
            get(),
            get(),
        )
    }

    factory {
        ReserveQueueBoxTaskUseCase(
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    factory {
        ReserveQueueMsTaskUseCase(
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    // Built once on first use; its three dependencies are resolved at that moment and then kept
    // for the container's lifetime.
    single {
        GetCurrencyTransformationUseCase(get(), get(), get())
    }

}

private fun providePreferences(context: Context): SharedPreferences {
    // MODE_PRIVATE limits the file to this app, and asking again for the same name returns the
    // same preferences file.
    return context.getSharedPreferences("WbGO", Context.MODE_PRIVATE)
}
