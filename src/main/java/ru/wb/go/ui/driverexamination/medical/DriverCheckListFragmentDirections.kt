/*
 * Builds navigation directions for the checklist screen; each factory wraps a single action id
 * with no arguments.
 */
package ru.wb.go.ui.driverexamination.medical

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.wb.go.R

class DriverCheckListFragmentDirections private constructor() {
  companion object {
    fun actionDriverCheckListFragmentSecondStepToAcceptTransportFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_driverCheckListFragmentSecondStep_to_acceptTransportFragment)
  }
}
