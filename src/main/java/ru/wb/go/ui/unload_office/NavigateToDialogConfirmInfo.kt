/*
 * Text, buttons and icon resource for a confirmation dialog shown on navigation.
 */
package ru.wb.go.ui.unload_office

data class NavigateToDialogConfirmInfo(
    val icon: Int,
    val title: String,
    val message: String,
    val positive: String,
    val negative: String,
)
