/*
 * Registers the app's interactors and a location use case in a Koin dependency-injection module,
 * so that other components can ask for an interface and receive an implementation. Each entry
 * pairs a constructor reference with a scope. singleOf gives one instance per Koin container,
 * shared by every requester. factoryOf builds a new instance for each request. Koin fills every
 * constructor parameter by resolving it from the container, so the dependencies those constructors
 * take must be defined in modules loaded together with this one.
 */
package ru.wb.go.di

import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.wb.go.core.data.repo.app.AppInteractorImpl
import ru.wb.go.core.data.repo.auth.CheckSmsInteractorImpl
import ru.wb.go.core.data.repo.auth.NumberPhoneInteractorImpl
import ru.wb.go.core.data.repo.auth.banks.AlfaInteractor
import ru.wb.go.core.data.repo.auth.banks.TinkoffInteractor
import ru.wb.go.core.data.repo.courier.billing.CourierBillingAccountDataInteractorImpl
import ru.wb.go.core.data.repo.courier.billing.CourierBillingAccountSelectorInteractorImpl
import ru.wb.go.core.data.repo.courier.billing.CourierBillingCompleteInteractorImpl
import ru.wb.go.core.data.repo.courier.billing.CourierBillingInteractorImpl
import ru.wb.go.core.data.repo.courier.dataexpects.CourierDataExpectsInteractorImpl
import ru.wb.go.core.data.repo.courier.intransit.CourierIntransitInteractorImpl
import ru.wb.go.core.data.repo.courier.intransit.CourierIntransitOfficeScannerInteractorImpl
import ru.wb.go.core.data.repo.courier.intransit.GoodsInteractorImpl
import ru.wb.go.core.data.repo.courier.intransit.ReturnUnloadInteractorImpl
import ru.wb.go.core.data.repo.courier.kbt.GoodsScanSellInteractorImpl
import ru.wb.go.core.data.repo.courier.loading.CourierLoadingInteractorImpl
import ru.wb.go.core.data.repo.courier.map.CourierMapInteractorImpl
import ru.wb.go.core.data.repo.courier.ordertimer.CourierOrderTimerInteractorImpl
import ru.wb.go.core.data.repo.courier.unload.UnloadMsInteractorImpl
import ru.wb.go.core.data.repo.courier.unload.UnloadOfficeInteractorImpl
import ru.wb.go.core.data.repo.courier.warehouse.CourierWarehousesInteractorImpl
import ru.wb.go.core.data.repo.courier.warehouse.routes.PersonalRoutesInteractorImpl
import ru.wb.go.core.data.repo.driver.DriverInteractorImpl
import ru.wb.go.core.data.repo.scanner.ScannerInteractorImpl
import ru.wb.go.core.data.repo.settings.SettingsInteractorImpl
import ru.wb.go.core.domain.app.interactor.AppInteractor
import ru.wb.go.core.domain.auth.CheckSmsInteractor
import ru.wb.go.core.domain.auth.NumberPhoneInteractor
import ru.wb.go.core.domain.courierbilling.interactor.CourierBillingAccountDataInteractor
import ru.wb.go.core.domain.courierbilling.interactor.CourierBillingAccountSelectorInteractor
import ru.wb.go.core.domain.courierbilling.interactor.CourierBillingCompleteInteractor
import ru.wb.go.core.domain.courierbilling.interactor.CourierBillingInteractor
import ru.wb.go.core.domain.courierdataexpects.CourierDataExpectsInteractor
import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.courierintransit.kbt.interactor.GoodsInteractor
import ru.wb.go.core.domain.courierintransit.officescanner.CourierIntransitOfficeScannerInteractor
import ru.wb.go.core.domain.courierintransit.returnunload.interactor.ReturnUnloadInteractor
import ru.wb.go.core.domain.courierloading.interactor.CourierLoadingInteractor
import ru.wb.go.core.domain.couriermap.interactor.CourierMapInteractor
import ru.wb.go.core.domain.courierordertimer.interactor.CourierOrderTimerInteractor
import ru.wb.go.core.domain.courierunloading.interactor.UnloadMsInteractor
import ru.wb.go.core.domain.courierwarehouses.interactor.CourierWarehousesInteractor
import ru.wb.go.core.domain.driverslist.interactor.DriverInteractor
import ru.wb.go.core.domain.interactors.routes.PersonalRoutesInteractor
import ru.wb.go.core.domain.kbt.GoodsScanSellInteractor
import ru.wb.go.core.domain.scanner.interactor.ScannerInteractor
import ru.wb.go.core.domain.settings.SettingsInteractor
import ru.wb.go.core.domain.unloadoffice.interactor.UnloadOfficeInteractor
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.LocationUseCaseImpl

/**
 * Declaring the module builds nothing. Each single is created lazily the first time it is
 * requested and is then cached for the lifetime of the container.
 */
val interactorModule = module {
    // Because of bind, a request for NumberPhoneInteractor and a request for
    // NumberPhoneInteractorImpl both return the same single instance. Any state that object holds
    // is seen by every consumer.
    singleOf(::NumberPhoneInteractorImpl) bind NumberPhoneInteractor::class
    singleOf(::GoodsInteractorImpl) bind GoodsInteractor::class
    singleOf(::CourierLoadingInteractorImpl) bind CourierLoadingInteractor::class
    singleOf(::UnloadOfficeInteractorImpl) bind UnloadOfficeInteractor::class
    singleOf(::UnloadMsInteractorImpl) bind UnloadMsInteractor::class
    singleOf(::CourierIntransitInteractorImpl) bind CourierIntransitInteractor::class
    singleOf(::CourierIntransitOfficeScannerInteractorImpl) bind CourierIntransitOfficeScannerInteractor::class
    // Each single above keeps its state across screens, since one object lives as long as the
    // container does.
    singleOf(::CourierMapInteractorImpl) bind CourierMapInteractor::class

    // Created anew on every request
    factoryOf(::ReturnUnloadInteractorImpl) bind ReturnUnloadInteractor::class
    // As a factory, two consumers that inject PersonalRoutesInteractor receive two separate
    // objects. No state carries over between them, or from one injection to the next.
    factoryOf(::PersonalRoutesInteractorImpl) bind PersonalRoutesInteractor::class

    // The entries from here on are singletons again. Koin resolves definitions when they are
    // requested, not in declaration order, so their position within the module does not change how
    // they are looked up.
    singleOf(::AppInteractorImpl) bind AppInteractor::class
    singleOf(::CheckSmsInteractorImpl) bind CheckSmsInteractor::class
    singleOf(::CourierBillingAccountDataInteractorImpl) bind CourierBillingAccountDataInteractor::class
    singleOf(::CourierBillingAccountSelectorInteractorImpl) bind CourierBillingAccountSelectorInteractor::class
    singleOf(::CourierBillingCompleteInteractorImpl) bind CourierBillingCompleteInteractor::class
    singleOf(::CourierBillingInteractorImpl) bind CourierBillingInteractor::class
    singleOf(::CourierDataExpectsInteractorImpl) bind CourierDataExpectsInteractor::class
    singleOf(::CourierOrderTimerInteractorImpl) bind CourierOrderTimerInteractor::class
    singleOf(::CourierWarehousesInteractorImpl) bind CourierWarehousesInteractor::class
    singleOf(::DriverInteractorImpl) bind DriverInteractor::class
    singleOf(::GoodsScanSellInteractorImpl) bind GoodsScanSellInteractor::class
    singleOf(::ScannerInteractorImpl) bind ScannerInteractor::class
    singleOf(::SettingsInteractorImpl) bind SettingsInteractor::class
    // LocationUseCase is registered in the same way as the interactors, so every class that
    // injects it shares one LocationUseCaseImpl instance.
    singleOf(::LocationUseCaseImpl) bind LocationUseCase::class
    // With no bind, this single is registered only under its own class. Consumers must request
    // TinkoffInteractor directly, because no interface type resolves to it.
    singleOf(::TinkoffInteractor)
    // AlfaInteractor is also registered without bind, so it resolves only by its concrete class,
    // as one shared instance.
    singleOf(::AlfaInteractor)
}
