/*
 * Four screen states that all carry the same UnloadingFragmentData payload. Whichever state
 * arrives, observers get the box ID, status and accepted text from it.
 */
package ru.wb.go.ui.courierunloading.state

sealed class CourierUnloadingFragmentState {
    data class Empty(val data: UnloadingFragmentData) : CourierUnloadingFragmentState()
    data class ScannerReady(val data: UnloadingFragmentData) : CourierUnloadingFragmentState()
    data class BoxUnload(val data: UnloadingFragmentData) : CourierUnloadingFragmentState()
    data class UnknownQr(val data: UnloadingFragmentData) : CourierUnloadingFragmentState()
}
