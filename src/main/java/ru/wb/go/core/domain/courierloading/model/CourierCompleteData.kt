package ru.wb.go.core.domain.courierloading.model

/** Итог окончания погрузки */
sealed class CourierCompleteData {
    /** Погрузка подтверждена сервером: стоимость задания и число погруженных коробок. */
    data class OrderBox(val amount: Int, val countBox: Int, val taskID: Long) : CourierCompleteData()

    /** Погрузку подтверждает склад. */
    object CheckWarehouse : CourierCompleteData()
}
