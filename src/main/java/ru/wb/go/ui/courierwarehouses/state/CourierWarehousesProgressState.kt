/*
 * Sealed set of two singleton progress states, so a when over them can be exhaustive.
 */
package ru.wb.go.ui.courierwarehouses.state

sealed class CourierWarehousesProgressState {

    object Progress : CourierWarehousesProgressState()
    object ProgressComplete : CourierWarehousesProgressState()

}
