/*
 * Passes scanned box data to scan-complete handling, then restarts the scanner hold unless the
 * data is HoldSplashLock.
 */
package ru.wb.go.ui.unload_office

import ru.wb.go.core.domain.courierunloading.model.UnloadOfficeScanBoxData

private suspend fun UnloadOfficeViewModel.observeScanProcessData(data: UnloadOfficeScanBoxData, returnAllBoxes: Boolean) {
    observeScanProcessComplete(data, returnAllBoxes)
    if (data !is UnloadOfficeScanBoxData.HoldSplashLock) interactor.scannerRepoHoldStart()
}
