/*
 * Koin module wiring the shifts feature: the repositories and the map-objects holder are single
 * shared instances, the interactor and API are rebuilt on each resolution, and each screen's view
 * model is created through Koin's view-model scope. The API is built from a Retrofit factory
 * selected by a qualifier.
 */
package ru.wb.go.feature.kbtshifts.di

import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.wb.go.core.data.repo.repository.notification.NotificationRepositoryImpl
import ru.wb.go.core.domain.repository.notification.NotificationRepository
import ru.wb.go.core.network.rest.RetrofitFactory
import ru.wb.go.core.ui.notification.NotificationViewModel
import ru.wb.go.feature.kbtshifts.data.network.KbtShiftsApi
import ru.wb.go.feature.kbtshifts.data.repository.KbtShiftsRepositoryImpl
import ru.wb.go.feature.kbtshifts.domain.KbtShiftsInteractor
import ru.wb.go.feature.kbtshifts.domain.KbtShiftsMapObjects
import ru.wb.go.feature.kbtshifts.domain.KbtShiftsRepository
import ru.wb.go.feature.kbtshifts.ui.changecarnumber.ShiftCarNumberViewModel
import ru.wb.go.feature.kbtshifts.ui.intransit.KbtShiftsClientRefundChoiceViewModel
import ru.wb.go.feature.kbtshifts.ui.intransit.KbtShiftsClientRefundStatusViewModel
import ru.wb.go.feature.kbtshifts.ui.intransit.KbtShiftsFinishSellViewModel
import ru.wb.go.feature.kbtshifts.ui.intransit.KbtShiftsIntransitViewModel
import ru.wb.go.feature.kbtshifts.ui.intransit.KbtShiftsReturnGoodsViewModel
import ru.wb.go.feature.kbtshifts.ui.intransit.KbtShiftsScanSellViewModel
import ru.wb.go.feature.kbtshifts.ui.intransit.KbtShiftsSellViewModel
import ru.wb.go.feature.kbtshifts.ui.loading.KbtShiftsLoadingViewModel
import ru.wb.go.feature.kbtshifts.ui.prejob.KbtShiftPrejobViewModel
import ru.wb.go.feature.kbtshifts.ui.schedule.ScheduleViewModel
import ru.wb.go.feature.kbtshifts.ui.schedulewarehouse.ScheduleWarehouseKbtViewModel

val kbtShiftsModule = module {
    // factoryOf gives every consumer a fresh interactor, while the repositories it depends on stay
    // shared singletons.
    factoryOf(::KbtShiftsInteractor)
    // bind registers the singleton under the interface type, so consumers asking for
    // KbtShiftsRepository receive this one instance.
    singleOf(::KbtShiftsRepositoryImpl) bind KbtShiftsRepository::class
    singleOf(::NotificationRepositoryImpl) bind NotificationRepository::class
    viewModelOf(::KbtShiftPrejobViewModel)
    viewModelOf(::ShiftCarNumberViewModel)
    viewModelOf(::KbtShiftsClientRefundChoiceViewModel)
    viewModelOf(::KbtShiftsClientRefundStatusViewModel)
    viewModelOf(::KbtShiftsFinishSellViewModel)
    viewModelOf(::KbtShiftsIntransitViewModel)
    viewModelOf(::KbtShiftsReturnGoodsViewModel)
    viewModelOf(::KbtShiftsScanSellViewModel)
    viewModelOf(::KbtShiftsSellViewModel)
    viewModelOf(::KbtShiftsLoadingViewModel)
    viewModelOf(::ScheduleViewModel)
    viewModelOf(::ScheduleWarehouseKbtViewModel)
    viewModelOf(::NotificationViewModel)
    // The first constructor argument comes from the parameters passed by the caller at injection
    // time; the remaining six are resolved from the graph by type.
    factory { params -> KbtShiftsReturnGoodsViewModel(params.get(), get(), get(), get(), get(), get(), get()) }
    // The named qualifier picks one specific RetrofitFactory binding; because this is a factory,
    // getApiInterface runs again on each resolution.
    factory { provideKbtShiftsApi(get(named(APP_NAMED_RETROFIT))) }
    singleOf(::KbtShiftsMapObjects)
}

/**
 * Builds the API interface implementation from its Java class through the given factory.
 */
private fun provideKbtShiftsApi(factory: RetrofitFactory): KbtShiftsApi =
    factory.getApiInterface(KbtShiftsApi::class.java)
