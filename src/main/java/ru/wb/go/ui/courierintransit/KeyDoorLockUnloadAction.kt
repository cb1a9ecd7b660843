/*
 * Runs when the courier confirms the key-code door dialog. It dismisses the dialog, then asks the
 * fragment's view model to start unloading with the door code and office data from the state.
 */
package ru.wb.go.ui.courierintransit

import ru.wb.go.ui.courierintransit.state.IntransitUIState

private class KeyDoorLockUnloadAction(
    private val dialog: KeyDoorLockFragment,
    private val fragment: CourierIntransitFragment,
    private val state: IntransitUIState
) : Function0<Unit> {
    override operator fun invoke() {
        dialog.dismiss()
        // The state must be IntransitUIState.ShowDoorKeyCode; any other state makes each cast
        // throw ClassCastException.
        fragment.viewModel.gotoUnloadInOffice(
            isCode = true,
            doorCode = (state as IntransitUIState.ShowDoorKeyCode).code,
            officeID = (state as IntransitUIState.ShowDoorKeyCode).officeID,
            address = (state as IntransitUIState.ShowDoorKeyCode).address,
            whID = (state as IntransitUIState.ShowDoorKeyCode).whID
        )
    }
}
