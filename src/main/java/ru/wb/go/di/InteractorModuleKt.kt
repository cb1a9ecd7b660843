package ru.wb.go.di

import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import ru.wb.go.core.data.repo.auth.NumberPhoneInteractorImpl
import ru.wb.go.core.data.repo.courier.intransit.CourierIntransitInteractorImpl
import ru.wb.go.core.data.repo.courier.intransit.CourierIntransitOfficeScannerInteractorImpl
import ru.wb.go.core.data.repo.courier.intransit.GoodsInteractorImpl
import ru.wb.go.core.data.repo.courier.intransit.ReturnUnloadInteractorImpl
import ru.wb.go.core.data.repo.courier.loading.CourierLoadingInteractorImpl
import ru.wb.go.core.data.repo.courier.map.CourierMapInteractorImpl
import ru.wb.go.core.data.repo.courier.unload.UnloadMsInteractorImpl
import ru.wb.go.core.data.repo.courier.unload.UnloadOfficeInteractorImpl
import ru.wb.go.core.data.repo.courier.warehouse.routes.PersonalRoutesInteractorImpl

/**
 * Constructor parameters are resolved by type, so each must be bound in a loaded module; a missing
 * binding fails only when the interactor is first requested.
 */
val interactorModule = module {
    // One instance per Koin container, so any state it holds is shared by every consumer.
    singleOf(::NumberPhoneInteractorImpl)
    singleOf(::GoodsInteractorImpl)
    singleOf(::CourierLoadingInteractorImpl)
    singleOf(::UnloadOfficeInteractorImpl)
    singleOf(::UnloadMsInteractorImpl)
    singleOf(::CourierIntransitInteractorImpl)
    singleOf(::CourierIntransitOfficeScannerInteractorImpl)
    singleOf(::CourierMapInteractorImpl)

    // Created anew on every request
    factoryOf(::ReturnUnloadInteractorImpl)
    factoryOf(::PersonalRoutesInteractorImpl)
}
