package ru.wb.go.core.domain.db.courier

/**
 * Not Parcelable, unlike the office entities; only taskID may be null.
 */
data class CourierWarehouseLocalEntity(
    val warehouseID: Int, //ID локального склада
    val taskID: Long?, //ID задачи
    val name: String, //Имя локального склада
    val fullAddress: String, //Адрес локального склада
    val longitude: Double, //Долгота
    val latitude: Double //Широта
)
