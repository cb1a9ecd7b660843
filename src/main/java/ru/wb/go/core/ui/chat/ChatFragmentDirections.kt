/*
 * Gives the chat screen a navigation action to OAuth, delegating to the registration graph's
 * directions.
 */
package ru.wb.go.core.ui.chat

import androidx.navigation.NavDirections
import ru.wb.go.core.ui.RegistrationNavigationDirections

class ChatFragmentDirections private constructor() {
    companion object {
        fun goToOauth(): NavDirections = RegistrationNavigationDirections.goToOauth()
    }
}
