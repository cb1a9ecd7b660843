package ru.wb.go.core.domain.utils.map

/** Тип точки на карте */
enum class PointType {

    /** Склад */
    WAREHOUSE,

    /** Кластер */
    CLUSTER,

    /** Заказ */
    ORDER,

    /** Одно из мест заказа */
    ORDER_ITEM,

    /**
     * Separate from WAREHOUSE so return warehouses can be handled on their own.
     */
    RETURN_WAREHOUSE,

}
