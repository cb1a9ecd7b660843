/*
 * Navigation events from the auth loader; the only one leads to phone number entry.
 */
package ru.wb.go.core.ui.auth.state

sealed class AuthLoaderNavigationState {
    object NavigateToNumberPhone : AuthLoaderNavigationState()
}
