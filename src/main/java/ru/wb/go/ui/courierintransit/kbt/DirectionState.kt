/*
 * Direction events. Each extension function casts its receiver and runs its isSendOk callback, so
 * calling it on any other state throws ClassCastException.
 */
package ru.wb.go.ui.courierintransit.kbt

sealed interface DirectionState {
    object Listener : DirectionState

    class NextWarehouse(
        val isSendOk: () -> Unit
    ) : DirectionState

    class ClickChat(
        val isSendOk: () -> Unit
    ) : DirectionState

    companion object {
        fun DirectionState.clickNextWarehouseEvent() {
            (this as NextWarehouse).isSendOk()
        }

        fun DirectionState.clickChatEvent() {
            (this as ClickChat).isSendOk()
        }
    }
}
