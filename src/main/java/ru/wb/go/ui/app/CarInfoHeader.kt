/*
 * Holds a possibly null CarInfo as a single data-class value.
 */
package ru.wb.go.ui.app

import ru.wb.go.core.domain.utils.CarInfo

data class CarInfoHeader(
    val carInfo: CarInfo?
)
