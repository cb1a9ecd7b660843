/*
 * Builds the navigation actions out of the post-loading scanner. One action goes to start delivery
 * with no arguments. The other goes to the in-transit screen and carries a return flag. Callers
 * reach them only through the companion factories.
 */
package ru.wb.go.ui.loadingscanner

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.wb.go.R

class PostLoadingScannerDirections private constructor() {
    private data class ActionPostLoadingScannerToCourierIntransitFragment(
            val isReturn: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.action_postLoadingScanner_to_courierIntransitFragment

        /**
         * A new Bundle is built on each read, holding isReturn under the key is_return.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("is_return", this.isReturn)
                return result
            }
    }

    companion object {
        fun actionPostLoadingScannerToCourierStartDeliveryFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_postLoadingScanner_to_courierStartDeliveryFragment)

        fun actionPostLoadingScannerToCourierIntransitFragment(isReturn: Boolean = false
        ): NavDirections = ActionPostLoadingScannerToCourierIntransitFragment(isReturn)
    }
}
