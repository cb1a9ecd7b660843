/*
 * Supplies the NavDirections for moving from settings to profile; the private constructor leaves
 * the companion function as the only entry point.
 */
package ru.wb.go.core.ui.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.wb.go.core.ui.R

class SettingsFragmentDirections private constructor() {
    companion object {
        fun actionSettingsFragmentToProfileFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_profileFragment)
    }
}
