/*
 * Sealed set of navigation outcomes for the office scanner, so a when over them can be exhaustive.
 */
package ru.wb.go.ui.courierintransitofficescanner

import ru.wb.go.core.domain.courierintransit.officescanner.model.UnloadOfficeParams

sealed class ScannerNavigationState {
    /**
     * uop defaults to null, so only an office ID is required.
     */
    data class ToUnloadOffice(
        val officeID: Int,
        val uop: UnloadOfficeParams? = null
    ) : ScannerNavigationState()

    data class NavigateToOfficeFailed(
        val title: String,
        val message: String,
        val icon: Int
    ) : ScannerNavigationState()

    object NavigateToScanner : ScannerNavigationState()
    object NavigateToMap : ScannerNavigationState()
}
