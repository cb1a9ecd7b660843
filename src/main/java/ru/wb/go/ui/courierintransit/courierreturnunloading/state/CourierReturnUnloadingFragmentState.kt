/*
 * Screen states of the unloading scanner. Each case carries the same UnloadingFragmentData, so the
 * box, status and accepted texts travel with whichever state is emitted.
 */
package ru.wb.go.ui.courierintransit.courierreturnunloading.state

sealed class CourierReturnUnloadingFragmentState {
    data class Empty(val data: UnloadingFragmentData): CourierReturnUnloadingFragmentState()
    data class ScannerReady(val data: UnloadingFragmentData): CourierReturnUnloadingFragmentState()
    data class UnknownQr(val data: UnloadingFragmentData): CourierReturnUnloadingFragmentState()
    data class BoxUnload(val data: UnloadingFragmentData): CourierReturnUnloadingFragmentState()
}
