/*
 * Passes a scan-process error on to the view model's shared error validation.
 */
package ru.wb.go.ui.unload_office

private fun UnloadOfficeViewModel.handleScanProcessError(e: Throwable) {
    performErrorValidation(e)
}
