/*
 * Holds three two-letter courier self type codes as string constants.
 */
package ru.wb.go.core.domain.app

object CourierSelfType {
    const val SE = "SE"
    const val IP = "IP"
    const val DR = "DR"
}
