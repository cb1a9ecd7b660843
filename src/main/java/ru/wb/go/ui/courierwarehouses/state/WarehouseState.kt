package ru.wb.go.ui.courierwarehouses.state

/**
 * @param isOrderDetailOpen открыт ли экран с деталями выбранного заказа
 */
data class WarehouseState(
    val isOrderDetailOpen: Boolean = false
)
