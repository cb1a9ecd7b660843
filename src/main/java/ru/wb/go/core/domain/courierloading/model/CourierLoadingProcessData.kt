package ru.wb.go.core.domain.courierloading.model

/** Результат сканирования при погрузке и число уже погруженных коробок. */
data class CourierLoadingProcessData(
    val scanBoxData: CourierLoadingScanBoxData,
    val count: Int,
)
