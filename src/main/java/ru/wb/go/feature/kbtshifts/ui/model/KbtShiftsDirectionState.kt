/*
 * Direction events; ClickChat alone carries a callback, which clickChatEvent invokes.
 */
package ru.wb.go.feature.kbtshifts.ui.model

sealed interface KbtShiftsDirectionState {
    object Listener : KbtShiftsDirectionState
    object GoToReturnGoods : KbtShiftsDirectionState
    object NextWarehouse : KbtShiftsDirectionState
    class ClickChat(val isSendOk: () -> Unit) : KbtShiftsDirectionState

    companion object {
        /**
         * Precondition: the receiver must be ClickChat, since it is cast unchecked.
         */
        fun KbtShiftsDirectionState.clickChatEvent() {
            (this as ClickChat).isSendOk()
        }
    }
}
