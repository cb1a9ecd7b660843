/*
 * Backs the take-goods screen. On creation it fills the order number, code and pickup address into
 * the state. When the user asks to scan goods, it sends a navigation action to the scanning step.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.takegoods

import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.feature.hyperlocaldelivery.domain.HyperLocalDeliveryResourceProvider
import ru.wb.go.feature.hyperlocaldelivery.domain.model.HyperLocalDeliveryScanGoods
import ru.wb.go.feature.hyperlocaldelivery.ui.takegoods.state.HyperLocalDeliveryTakeGoodsState

class HyperLocalDeliveryTakeGoodsViewModel(
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
    private val resourceProvider: HyperLocalDeliveryResourceProvider
) : StatefulViewModel<HyperLocalDeliveryTakeGoodsState>(
    HyperLocalDeliveryTakeGoodsState(),
    errorDelegate,
    yandexLogUseCaseDelegate
) {

    /**
     * Runs once per view model instance, so these values replace the empty defaults of the initial
     * state.
     */
    init {
        // Hardcoded placeholder order data
        updateState {
            it.copy(
                orderId = resourceProvider.getOrderTitle("333 777"),
                code = "3234",
                addressName = "Вкусвилл",
                address = "улица Пушкина, дом Колотушкина, 12Б"
            )
        }
    }

    /**
     * Passes the HyperLocalDeliveryScanGoods object to the base class's navigation action and
     * leaves the state unchanged.
     */
    fun scanGoods() {
        sendNavigationAction(HyperLocalDeliveryScanGoods)
    }

}
