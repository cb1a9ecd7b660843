/*
 * Registers eight hyperlocal-delivery screen view models with Koin so screens can get them by
 * type, with each constructor's parameters resolved from other Koin definitions on first request.
 */
package ru.wb.go.feature.hyperlocaldelivery.di

import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module
import ru.wb.go.feature.hyperlocaldelivery.ui.HyperLocalDeliveryHomeViewModel
import ru.wb.go.feature.hyperlocaldelivery.ui.cametoclient.HyperLocalDeliveryClientViewModel
import ru.wb.go.feature.hyperlocaldelivery.ui.cametoclient.finish.HyperLocalDeliveryClientFinishViewModel
import ru.wb.go.feature.hyperlocaldelivery.ui.cametoclient.status.HyperLocalDeliveryClientStatusViewModel
import ru.wb.go.feature.hyperlocaldelivery.ui.dialogs.HyperLocalDeliveryClientCodeViewModel
import ru.wb.go.feature.hyperlocaldelivery.ui.orderreceived.HyperLocalDeliveryOrderReceivedViewModel
import ru.wb.go.feature.hyperlocaldelivery.ui.takegoods.HyperLocalDeliveryScanGoodsViewModel
import ru.wb.go.feature.hyperlocaldelivery.ui.takegoods.HyperLocalDeliveryTakeGoodsViewModel

/**
 * Has effect only once this module is loaded into Koin; until then none of these view models can
 * be injected.
 */
val hyperLocalDeliveryViewModelModule =
    module {
        // viewModelOf takes a constructor reference, so a new constructor parameter needs a
        // matching Koin definition, or creation fails at runtime rather than at compile time.
        viewModelOf(::HyperLocalDeliveryHomeViewModel)
        viewModelOf(::HyperLocalDeliveryTakeGoodsViewModel)
        viewModelOf(::HyperLocalDeliveryScanGoodsViewModel)
        viewModelOf(::HyperLocalDeliveryOrderReceivedViewModel)
        viewModelOf(::HyperLocalDeliveryClientViewModel)
        viewModelOf(::HyperLocalDeliveryClientStatusViewModel)
        viewModelOf(::HyperLocalDeliveryClientCodeViewModel)
        viewModelOf(::HyperLocalDeliveryClientFinishViewModel)
    }
