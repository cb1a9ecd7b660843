/*
 * Runs when the courier confirms the Wi-Fi door dialog. It dismisses the dialog, then starts
 * unloading in the office with isCode false and no door code.
 */
package ru.wb.go.ui.courierintransit

import ru.wb.go.ui.courierintransit.state.IntransitUIState

private class WifiDoorLockUnloadAction(
    private val dialog: WifiDoorLockFragment,
    private val fragment: CourierIntransitFragment,
    private val state: IntransitUIState
) : Function0<Unit> {
    override operator fun invoke() {
        dialog.dismiss()
        // The state must be IntransitUIState.ShowDoorWifi, or the casts throw ClassCastException.
        fragment.viewModel.gotoUnloadInOffice(
            isCode = false,
            doorCode = "",
            officeID = (state as IntransitUIState.ShowDoorWifi).officeID,
            address = (state as IntransitUIState.ShowDoorWifi).address,
            whID = (state as IntransitUIState.ShowDoorWifi).whID
        )
    }
}
