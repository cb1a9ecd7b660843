/*
 * Registers the interactor implementation as a Koin singleton, built by singleOf from its
 * constructor dependencies and resolvable under the HyperLocalDeliveryInteractor type.
 */
package ru.wb.go.feature.hyperlocaldelivery.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.wb.go.feature.hyperlocaldelivery.data.HyperLocalDeliveryInteractorImpl
import ru.wb.go.feature.hyperlocaldelivery.domain.HyperLocalDeliveryInteractor

val hyperLocalDeliveryInteractorModule = module {

    singleOf(::HyperLocalDeliveryInteractorImpl) bind HyperLocalDeliveryInteractor::class
}
