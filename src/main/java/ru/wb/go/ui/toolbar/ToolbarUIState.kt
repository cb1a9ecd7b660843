/*
 * Toolbar state pairing a scanner button's icon resource with its scan mode.
 */
package ru.wb.go.ui.toolbar

import ru.wb.go.core.domain.utils.scanner.ScanMode

sealed class ToolbarUIState {
    data class ScannerButtonMode(val ico: Int, val scanMode: ScanMode) : ToolbarUIState()
}
