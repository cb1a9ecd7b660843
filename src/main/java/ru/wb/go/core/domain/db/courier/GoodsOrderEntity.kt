package ru.wb.go.core.domain.db.courier

import ru.wb.go.core.domain.network.remote.model.CarNumberRequest

/**
 * Основные данные заказа товаров
 * @property orderId - id заказа
 * @property routeID - id маршрута
 * @property gate - ворота
 * @property cost - стоимость
 * @property route - маршрут
 * @property minBoxes - минимальное кол-во коробок
 * @property carNumber - номер машины
 * @property cars - список машин
 * @property reservedAt - время брони
 * @property startedAt - время начала погрузки
 * @property readyAt - дата и время завершения погрузки
 * @property reservedDuration - длительность брони
 * @property status - статус заказа
 * @property passportSeries - паспорт курьера - серия
 * @property passportNumber - паспорт курьера - номер
 * @property loadingDuration - длительность погрузки
 * @property refundKBTCount - кол-во возвратов КБТ
 */
data class GoodsOrderEntity(
    val orderId: Long,
    val routeID: Int,
    val gate: String,
    val cost: String,
    val route: String?,
    val minBoxes: Int,
    val carNumber: String,
    val cars: ArrayList<CarNumberRequest>,
    val reservedAt: String,
    val startedAt: String,
    val readyAt: String?,
    val reservedDuration: Int,
    val status: String,
    val passportSeries: String,
    val passportNumber: String,
    val loadingDuration: Long,
    val refundKBTCount: Int
)
