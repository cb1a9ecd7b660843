/*
 * Koin module that builds the hyperlocal delivery repository from its API client and one more
 * dependency. Because createdAtStart is false, the singletons are created lazily on first request.
 */
package ru.wb.go.feature.hyperlocaldelivery.di

import org.koin.dsl.bind
import org.koin.dsl.module
import ru.wb.go.core.utils.koin.KoinCoroutinesUtils
import ru.wb.go.feature.hyperlocaldelivery.data.network.HyperLocalDeliveryApi
import ru.wb.go.feature.hyperlocaldelivery.data.repository.HyperLocalDeliveryRepositoryImpl
import ru.wb.go.feature.hyperlocaldelivery.domain.HyperLocalDeliveryRepository

val hyperLocalDeliveryRepositoryModule = module(createdAtStart = false) {
    // Registers the implementation as a singleton under both its own type and the repository
    // interface; its second argument is resolved by type alone.
    single { HyperLocalDeliveryRepositoryImpl(get<HyperLocalDeliveryApi>(), get()) } bind HyperLocalDeliveryRepository::class
    single<HyperLocalDeliveryRepository> {
        // Here the second argument is looked up with the IO qualifier from KoinCoroutinesUtils, so
        // it binds to that qualified definition.
        HyperLocalDeliveryRepositoryImpl(get<HyperLocalDeliveryApi>(), get(KoinCoroutinesUtils.getIOQualifier()))
    }
}
