/*
 * Supplies navigation directions from the loading scan screen to its next destinations: start
 * delivery, the warehouse box, KBT, MGT and MS screens, and post-loading QR. Each factory builds
 * an ActionOnlyNavDirections that carries only an action id, so no arguments travel with the
 * navigation. The private constructor keeps the class itself from being instantiated, so callers
 * go through the companion functions. Each call returns a new directions object.
 */
package ru.wb.go.ui.courierloading

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.wb.go.R

public class CourierLoadingScanFragmentDirections private constructor() {
  public companion object {
    public fun actionCourierScannerLoadingScanFragmentToCourierStartDeliveryFragment(): NavDirections
        = ActionOnlyNavDirections(R.id.action_courierScannerLoadingScanFragment_to_courierStartDeliveryFragment)

    public fun actionCourierScannerLoadingScanFragmentToCourierWarehouseBoxFragment(): NavDirections
        = ActionOnlyNavDirections(R.id.action_courierScannerLoadingScanFragment_to_courierWarehouseBoxFragment)

    public fun actionCourierScannerLoadingScanFragmentToCourierWarehouseKbtFragment(): NavDirections
        = ActionOnlyNavDirections(R.id.action_courierScannerLoadingScanFragment_to_courierWarehouseKbtFragment)

    public fun actionCourierScannerLoadingScanFragmentToCourierWarehouseMGTFragment(): NavDirections
        = ActionOnlyNavDirections(R.id.action_courierScannerLoadingScanFragment_to_courierWarehouseMGTFragment)

    public fun actionCourierScannerLoadingScanFragmentToCourierWarehouseMsFragment(): NavDirections
        = ActionOnlyNavDirections(R.id.action_courierScannerLoadingScanFragment_to_courierWarehouseMsFragment)

    public fun actionCourierScannerLoadingScanFragmentToPostLoadingQr(): NavDirections =
        ActionOnlyNavDirections(R.id.action_courierScannerLoadingScanFragment_to_postLoadingQr)
  }
}
