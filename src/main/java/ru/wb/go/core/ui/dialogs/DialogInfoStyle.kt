package ru.wb.go.core.ui.dialogs

/**
 * Picks the icon of an error/info dialog (see BaseDefaultDialogBottom.showErrorDialog).
 */
enum class DialogInfoStyle {
    INFO,
    WARNING,
    ERROR,
    INTERNET
}
