/*
 * Registers resource-provider classes in a Koin dependency container so other code can obtain them
 * by type. Every constructor argument is resolved from the same container through get(), so each
 * dependency must itself be bound when the module is loaded. Most providers are shared singletons,
 * and three are rebuilt on every request.
 */
package ru.wb.go.di

import org.koin.dsl.module
import ru.wb.go.core.data.repo.resource_provider.AppResourceProvider
import ru.wb.go.core.data.repo.resource_provider.CourierBillingResourceProvider
import ru.wb.go.core.data.repo.resource_provider.CourierUnloadingResourceProvider
import ru.wb.go.core.domain.courierbilling.CourierBillingAccountSelectorResourceProvider
import ru.wb.go.core.domain.courierbilling.CourierBillingCompleteResourceProvider
import ru.wb.go.core.domain.courierintransit.CourierIntransitResourceProvider
import ru.wb.go.core.domain.courierloading.CourierLoadingResourceProvider
import ru.wb.go.core.domain.courierordertimer.CourierOrderTimerResourceProvider
import ru.wb.go.core.domain.courierwarehouses.CourierWarehousesResourceProvider
import ru.wb.go.core.domain.unloadoffice.UnloadOfficeResourceProvider
import ru.wb.go.core.ui.AccessDeniedResourceProvider
import ru.wb.go.core.ui.AuthResourceProvider
import ru.wb.go.core.ui.CourierBillingAccountDataResourceProvider
import ru.wb.go.core.ui.CourierIntransitOfficeScannerResourceProvider
import ru.wb.go.core.ui.CourierReturnUnloadingResourceProvider
import ru.wb.go.core.ui.ErrorDelegateResourceProvider
import ru.wb.go.core.ui.KbtScanSellResourceProvider
import ru.wb.go.core.ui.LoaderResourceProvider
import ru.wb.go.core.ui.SettingsResourceProvider
import ru.wb.go.core.ui.captcha.CaptchaResourceProvider
import ru.wb.go.feature.hyperlocaldelivery.domain.HyperLocalDeliveryResourceProvider
import ru.wb.go.ui.driverexamination.home.resources.SelfParkHomeResourceProvider
import ru.wb.go.ui.driverexamination.medical.instruction.MedicalExaminationResourceProvider
import ru.wb.go.ui.personalroutes.routes.resources.CourierRoutesResourceProvider
import ru.wb.go.ui.profile.ProfileRP

/**
 * Declarations are lazy, so their order here does not decide creation order. Nothing is built
 * until a consumer asks for the type.
 */
val resourceModule = module {
    // single builds the instance on first request and returns that same object for every later
    // lookup in the running container.
    single { AppResourceProvider(get()) }

    // Each get() is resolved by the constructor parameter's type, so three calls need three
    // matching bindings. A missing one fails when this provider is first requested, not when the
    // module loads.
    single { CourierWarehousesResourceProvider(get(), get(), get()) }

    single { CourierOrderTimerResourceProvider(get(), get(), get()) }

    single { CourierLoadingResourceProvider(get()) }

    single { CourierIntransitResourceProvider(get(), get(), get()) }

    single { CourierIntransitOfficeScannerResourceProvider(get()) }

    single { CourierUnloadingResourceProvider(get()) }

    single { UnloadOfficeResourceProvider(get()) }

    single { CourierBillingResourceProvider(get()) }

    single { CourierBillingAccountDataResourceProvider(get()) }

    single { CourierBillingAccountSelectorResourceProvider(get(), get()) }

    single { CourierBillingCompleteResourceProvider(get(), get(), get()) }

    single { CourierReturnUnloadingResourceProvider(get()) }

    single { AccessDeniedResourceProvider(get()) }

    single { AuthResourceProvider(get()) }

    single { SettingsResourceProvider(get()) }

    single { KbtScanSellResourceProvider(get()) }

    single { ProfileRP(get()) }

    single { LoaderResourceProvider(get()) }

    single { CaptchaResourceProvider(get()) }

    // factory creates a fresh instance on every injection, so state held in it is not shared
    // between consumers.
    factory { SelfParkHomeResourceProvider(get(), get()) }

    factory { MedicalExaminationResourceProvider(get()) }

    single { HyperLocalDeliveryResourceProvider(get()) }

    single { ErrorDelegateResourceProvider(get()) }

    // This also uses factory, so each consumer gets its own copy.
    factory { CourierRoutesResourceProvider(get()) }
}
