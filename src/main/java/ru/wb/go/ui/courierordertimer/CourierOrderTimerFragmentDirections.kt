/*
 * Builds navigation actions that take no arguments, leading from the order timer screen to each
 * destination: the warehouse box, MS, KBT and MGT screens, and the pre-loading and loading
 * scanners. Each function wraps a resource action id in ActionOnlyNavDirections, so no arguments
 * travel with it.
 */
package ru.wb.go.ui.courierordertimer

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.wb.go.R

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
public class CourierOrderTimerFragmentDirections private constructor() {
  public companion object {
    public fun actionCourierOrderTimerFragmentToCourierWarehouseBoxFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_courierOrderTimerFragment_to_courierWarehouseBoxFragment)

    public fun actionCourierOrderTimerFragmentToCourierWarehouseMsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_courierOrderTimerFragment_to_courierWarehouseMsFragment)

    public fun actionCourierOrderTimerFragmentToCourierWarehouseKbtFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_courierOrderTimerFragment_to_courierWarehouseKbtFragment)

    public fun actionCourierOrderTimerFragmentToCourierWarehouseMGTFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_courierOrderTimerFragment_to_courierWarehouseMGTFragment)

    public fun actionCourierOrderTimerFragmentToPreLoadingScanner(): NavDirections =
        ActionOnlyNavDirections(R.id.action_courierOrderTimerFragment_to_preLoadingScanner)

    /**
     * Uses its own action id, separate from the longer-named KBT action above.
     */
    public fun timerToKbt(): NavDirections = ActionOnlyNavDirections(R.id.timerToKbt)

    public fun actionCourierOrderTimerFragmentToCourierScannerLoadingScanFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_courierOrderTimerFragment_to_courierScannerLoadingScanFragment)
  }
}
