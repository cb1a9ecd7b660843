/*
 * Provides the argument-free navigation action that leads from the QR scan screen to the super box
 * loader.
 */
package ru.wb.go.ui.courierloading.boxloading.superqr

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.wb.go.R

class SuperQRScanDirections private constructor() {
  companion object {
    public fun actionSuperQRScanToSuperBoxLoader(): NavDirections =
      ActionOnlyNavDirections(R.id.action_superQRScan_to_superBoxLoader)
  }
}
