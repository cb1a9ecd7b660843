/*
 * Builds the navigation directions that lead away from the KBoxLoadingFragment2 destination. Each
 * companion factory wraps one action id from R.id. Five of them carry no arguments and return
 * ActionOnlyNavDirections. The order-timer action instead uses a private data class that packs
 * isKtask into a Bundle.
 */
package ru.wb.go.ui.courierloading.boxloading

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.wb.go.R

class KBoxLoadingFragmentDirections private constructor() {
    companion object {
        fun actionKBoxLoadingFragment2ToCourierWarehousesBoxFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_KBoxLoadingFragment2_to_courierWarehousesBoxFragment)

        fun actionKBoxLoadingFragment2ToCourierWarehousesKbtFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_KBoxLoadingFragment2_to_courierWarehousesKbtFragment)

        fun actionKBoxLoadingFragment2ToCourierWarehousesMGTFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_KBoxLoadingFragment2_to_courierWarehousesMGTFragment)

        fun actionKBoxLoadingFragment2ToCourierWarehousesMsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_KBoxLoadingFragment2_to_courierWarehousesMsFragment)

        fun actionKBoxLoadingFragment2ToCourierScannerLoadingScanFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_KBoxLoadingFragment2_to_courierScannerLoadingScanFragment)

        /**
         * isKtask defaults to false, so a call with no argument gives arguments holding isKtask =
         * false.
         */
        fun actionKBoxLoadingFragment2ToCourierOrderTimerFragment(isKtask: Boolean = false): NavDirections =
            ActionKBoxLoadingFragment2ToCourierOrderTimerFragment(isKtask)
    }

    /**
     * Being a data class, two instances with the same isKtask compare equal and share a hash code.
     */
    private data class ActionKBoxLoadingFragment2ToCourierOrderTimerFragment(
        val isKtask: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_KBoxLoadingFragment2_to_courierOrderTimerFragment

        /**
         * A new Bundle is built on every read, so changing one returned Bundle does not affect
         * later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key "isKtask" must match the argument name that the destination reads.
                result.putBoolean("isKtask", this.isKtask)
                return result
            }
    }
}
