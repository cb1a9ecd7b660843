package ru.wb.go.core.domain.db.courier

import androidx.room.Entity
import androidx.room.PrimaryKey

//Избранный маршрут склада
@Entity(tableName = "favorite_routes")
data class CourierWarehouseFavoriteRouteEntity(
    val whID: Int, //ID склада
    val name: String, //Имя избранного маршрута
    @PrimaryKey val routeId: Long, //ID маршрута
    val isRouteBusy: Boolean = false, //Пометка, что маршрут стал занят
    val boxesCount: Int, //Общее кол-во коробок
    val averageCost: String, //Средняя цена маршрута
    val orderType: OrderType, //Тип маршрута
    val isLoading: Boolean = false, //Пометка, о том, что идет загрузка данных по маршруту
    val isDeletedMark: Boolean = false, //Пометка об удалении
    val isRouteExists: Boolean = false //Маршрут существует
)
