/*
 * Gives the profile screen's two outgoing routes as NavDirections without arguments. Each wraps an
 * action id from the core UI resources. The private constructor leaves the companion functions as
 * the only entry point.
 */
package ru.wb.go.ui.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.wb.go.core.ui.R

class ProfileFragmentDirections private constructor() {
    companion object {

        fun actionProfileFragmentToKillSelfSuccessFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_profileFragment_to_killSelfSuccessFragment)
        }

        fun actionProfileFragmentToDriverKillSelfFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_profileFragment_to_driverKillSelfFragment)
        }
    }
}
