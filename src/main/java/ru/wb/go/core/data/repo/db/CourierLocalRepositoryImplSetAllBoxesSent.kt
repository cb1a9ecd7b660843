package ru.wb.go.core.data.repo.db

import ru.wb.go.core.domain.db.courier.OrderTypes

/**
 * Установка статуса sent у всех коробок, все коробки отправлены
 *
 * @param orderType тип заказа
 */
internal suspend fun CourierLocalRepositoryImpl.setAllBoxesSent(orderType: OrderTypes) {
    // Mgtm orders leave box statuses unchanged. Kbt marks only the goods loaded boxes.
    when (orderType) {
        OrderTypes.Kbt -> courierLoadingBoxDao.updateAllGoodsLoadedBoxesSent()
        OrderTypes.Mgtm -> {}
        else -> courierLoadingBoxDao.setAllBoxesSent()
    }
}
