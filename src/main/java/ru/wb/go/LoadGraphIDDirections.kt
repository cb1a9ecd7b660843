/*
 * Supplies an argument-free navigation action to the go_to_oauth destination; the class itself
 * cannot be instantiated.
 */
package ru.wb.go

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class LoadGraphIDDirections private constructor() {
    companion object {
        fun goToOauth(): NavDirections {
            return ActionOnlyNavDirections( R.id.go_to_oauth)
        }
    }
}
