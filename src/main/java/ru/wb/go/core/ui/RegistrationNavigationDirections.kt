/*
 * Provides argument-free navigation directions for the go_to_oauth action. The private constructor
 * leaves only the companion function usable.
 */
package ru.wb.go.core.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class RegistrationNavigationDirections private constructor()
{
    companion object {
        fun goToOauth(): NavDirections =
            ActionOnlyNavDirections(R.id.go_to_oauth)
    }

}
