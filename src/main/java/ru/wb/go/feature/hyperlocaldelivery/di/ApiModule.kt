/*
 * Registers the API interface as a Koin factory, so each injection gets an interface built by the
 * RetrofitFactory registered under the APP_NAMED_RETROFIT qualifier.
 */
package ru.wb.go.feature.hyperlocaldelivery.di

import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.wb.go.core.network.rest.RetrofitFactory
import ru.wb.go.feature.hyperlocaldelivery.data.network.HyperLocalDeliveryApi

const val APP_NAMED_RETROFIT = "app_named_retrofit"

val hyperLocalDeliveryApiModule = module {

    factory<HyperLocalDeliveryApi> {
        get<RetrofitFactory>(named(APP_NAMED_RETROFIT)).getApiInterface(HyperLocalDeliveryApi::class.java)
    }
}
