/*
 * Holds the argument-free navigation actions out of the pre-loading scanner. One goes to a waiting
 * screen and one to the loading scan. Four go to warehouse screens named Box, Kbt, MGT and Ms.
 */
package ru.wb.go.ui.loadingscanner

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.wb.go.R

/**
 * The private constructor leaves only the companion factories. Each factory returns a fresh
 * ActionOnlyNavDirections that wraps just a resource id, so no arguments reach the destination.
 */
class PreLoadingScannerDirections private constructor() {
    companion object {
        fun actionPreLoadingScannerToWaitingKBoxFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_preLoadingScanner_to_waitingKBoxFragment)

        fun actionPreLoadingScannerToCourierScannerLoadingScanFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_preLoadingScanner_to_courierScannerLoadingScanFragment)

        fun actionPreLoadingScannerToCourierWarehouseBoxFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_preLoadingScanner_to_courierWarehouseBoxFragment)

        fun actionPreLoadingScannerToCourierWarehouseKbtFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_preLoadingScanner_to_courierWarehouseKbtFragment)

        fun actionPreLoadingScannerToCourierWarehouseMGTFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_preLoadingScanner_to_courierWarehouseMGTFragment)

        fun actionPreLoadingScannerToCourierWarehouseMsFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_preLoadingScanner_to_courierWarehouseMsFragment)
    }
}
