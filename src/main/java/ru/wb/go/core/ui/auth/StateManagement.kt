/*
 * Lists the values NumberPhoneState.stateManagement can take, with EMPTY as its default.
 */
package ru.wb.go.core.ui.auth

enum class StateManagement {
	VERSION_APP,
	STATE_UI,
	IS_NOT_COURIER,
	IS_ERROR_CAPTCHA,
	EMPTY,
	STATE_UI_STATE_BACKSPACE_UI
}
