/*
 * Navigation helper with one argument-free action from the success screen to the profile screen;
 * the private constructor leaves only the companion factory usable.
 */
package ru.wb.go.core.ui.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.wb.go.core.ui.R

public class KillSelfSuccessFragmentDirections private constructor() {
  public companion object {
    public fun actionKillSelfSuccessFragmentToProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_killSelfSuccessFragment_to_profileFragment)
  }
}
