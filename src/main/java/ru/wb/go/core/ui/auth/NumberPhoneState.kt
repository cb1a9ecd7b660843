/*
 * Holds one immutable snapshot of the phone-number screen. Every field has a default, so
 * NumberPhoneState() is a valid empty state, with stateManagement set to EMPTY.
 */
package ru.wb.go.core.ui.auth

import ru.wb.go.core.ui.auth.state.NumberPhoneBackspaceUIState
import ru.wb.go.core.ui.auth.state.NumberPhoneUIState

data class NumberPhoneState(
    val versionApp: String? = null,
    val stateUI: NumberPhoneUIState? = null,
    val stateBackspaceUI: NumberPhoneBackspaceUIState? = null,
    val isNotCourier: String? = null,
    val isErrorCaptcha: String? = null,
    val stateManagement: StateManagement = StateManagement.EMPTY,
)
