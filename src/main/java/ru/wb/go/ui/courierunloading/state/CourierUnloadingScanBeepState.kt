/*
 * Three singleton scan outcomes, which any exhaustive when over this sealed class must cover.
 */
package ru.wb.go.ui.courierunloading.state

sealed class CourierUnloadingScanBeepState {
    object BoxAdded : CourierUnloadingScanBeepState()
    object UnknownBox : CourierUnloadingScanBeepState()
    object UnknownQR : CourierUnloadingScanBeepState()
}
