/*
 * Holds the finish screen's state. It starts from a default state and hands the error and logging
 * delegates on to StatefulViewModel. Its init block then fills in the order title once through the
 * resource provider.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.cametoclient.finish

import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.feature.hyperlocaldelivery.domain.HyperLocalDeliveryResourceProvider

class HyperLocalDeliveryClientFinishViewModel(
    private val resourceProvider: HyperLocalDeliveryResourceProvider,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<HyperLocalDeliveryClientFinishState>(
    initialState = HyperLocalDeliveryClientFinishState(),
    errorDelegate = errorDelegate,
    yandexLogUseCaseDelegate = yandexLogUseCaseDelegate
) {

    init { // Order number is a fixed placeholder
        // copy runs on the current state as receiver, so only orderId is replaced.
        updateState {
            copy(orderId = resourceProvider.getOrderTitle("333 777"))
        }
    }
}
