/*
 * Sealed dialog state; BadData wraps an error text in err.
 */
package ru.wb.go.core.ui.auth.registration

sealed class DlgStateUI {
    data class BadData(val err: String) : DlgStateUI()
}
