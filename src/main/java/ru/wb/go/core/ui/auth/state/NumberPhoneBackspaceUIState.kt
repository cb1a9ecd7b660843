/*
 * Data-free two-value state, so an exhaustive when needs only Active and Inactive branches.
 */
package ru.wb.go.core.ui.auth.state

sealed class NumberPhoneBackspaceUIState {
    object Active: NumberPhoneBackspaceUIState()
    object Inactive: NumberPhoneBackspaceUIState()
}
