/*
 * One of these two singleton outcomes is held in LoadingScannerState.navigationState.
 */
package ru.wb.go.ui.loadingscanner

sealed class PostState {
    object ErrorQr : PostState()
    object RepeatScan : PostState()
}
