/*
 * Exposes the only navigation action from this screen by delegating to the shared registration
 * graph's goToOauth action.
 */
package ru.wb.go.core.ui.accessdenied

import androidx.navigation.NavDirections
import ru.wb.go.core.ui.RegistrationNavigationDirections

class AccessDeniedFragmentDirections private constructor() {
  companion object {
    public fun goToOauth(): NavDirections = RegistrationNavigationDirections.goToOauth()
  }
}
