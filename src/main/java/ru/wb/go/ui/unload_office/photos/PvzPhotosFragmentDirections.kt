/*
 * Builds the navigation action from the photos screen to the courier in-transit screen. It wraps
 * one boolean flag in a private NavDirections data class that can only be created through the
 * companion factory.
 */
package ru.wb.go.ui.unload_office.photos

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.wb.go.R

class PvzPhotosFragmentDirections private constructor() {

    private data class ActionPvzPhotosFragmentToCourierIntransitFragment(
        val isReturn: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_pvzPhotosFragment_to_courierIntransitFragment

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                // A new Bundle is built on every read, so no argument state is shared between
                // callers.
                bundle.putBoolean("is_return", isReturn)
                return bundle
            }
    }

    companion object {
        public fun actionPvzPhotosFragmentToCourierIntransitFragment(isReturn: Boolean = false):  NavDirections = ActionPvzPhotosFragmentToCourierIntransitFragment(isReturn)
    }
}
