/*
 * Gives the navigation directions out of the self-park home screen. The private constructor stops
 * instances, so callers use only the companion factory.
 */
package ru.wb.go.ui.driverexamination.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.wb.go.R

class SelfParkHomeFragmentDirections private constructor() {
  companion object {
    /**
     * The action carries no arguments.
     */
    public fun actionSelfParkHomeFragmentToDriverCheckListFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_selfParkHomeFragment_to_driverCheckListFragment)
  }
}
