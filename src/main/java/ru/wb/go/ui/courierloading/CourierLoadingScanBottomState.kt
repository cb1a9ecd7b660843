/*
 * States of the bottom control on the scan screen: enabled, disabled or in progress.
 */
package ru.wb.go.ui.courierloading

sealed class CourierLoadingScanBottomState {
    object Enable : CourierLoadingScanBottomState()
    object Disable : CourierLoadingScanBottomState()
    object Progress : CourierLoadingScanBottomState()
}
