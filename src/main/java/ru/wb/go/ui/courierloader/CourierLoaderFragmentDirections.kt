/*
 * Builds the navigation actions that lead away from the courier loader screen, each as a
 * NavDirections value for the androidx Navigation controller. Actions without arguments wrap a
 * single resource action id in ActionOnlyNavDirections. The four actions that carry data return a
 * private data class that pairs a fixed action id with a Bundle built from its constructor values.
 * Callers reach all of them only through the companion functions.
 */
package ru.wb.go.ui.courierloader

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.wb.go.R

/**
 * The private constructor stops instances from being made, so the companion object is the only
 * entry point.
 */
class CourierLoaderFragmentDirections private constructor() {

    companion object {
        fun actionCourierLoaderFragmentToCourierWarehouseBoxFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_courierLoaderFragment_to_courierWarehouseBoxFragment)

        fun actionCourierLoaderFragmentToCourierWarehouseKbtFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_courierLoaderFragment_to_courierWarehouseKbtFragment)

        fun actionCourierLoaderFragmentToCourierWarehouseMGTFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_courierLoaderFragment_to_courierWarehouseMGTFragment)

        fun actionCourierLoaderFragmentToCourierWarehouseMsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_courierLoaderFragment_to_courierWarehouseMsFragment)

        /**
         * If the caller leaves out the arguments, the Bundle still gets routeId 0 and whId 0, so
         * the destination always finds both keys present.
         */
        fun actionCourierLoaderFragmentToCourierRoutesFragment(
            routeId: Long = 0L,
            whId: Int = 0
        ): NavDirections = ActionCourierLoaderFragmentToCourierRoutesFragment(routeId, whId)

        fun actionCourierLoaderFragmentToCourierScannerLoadingScanFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_courierLoaderFragment_to_courierScannerLoadingScanFragment)

        /**
         * When called with no argument, this navigates with is_return set to false.
         */
        fun actionCourierLoaderFragmentToCourierIntransitFragment(
            isReturn: Boolean = false
        ): NavDirections = ActionCourierLoaderFragmentToCourierIntransitFragment(isReturn)

        fun actionCourierLoaderFragmentToAuthNavigation(): NavDirections =
            ActionOnlyNavDirections(R.id.action_courierLoaderFragment_to_auth_navigation)

        /**
         * Unlike the other argument-carrying actions, ver has no default, so every caller must
         * supply a version string.
         */
        fun actionCourierLoaderFragmentToCourierVersionControlFragment(ver: String): NavDirections =
            ActionCourierLoaderFragmentToCourierVersionControlFragment(ver)

        fun actionCourierLoaderFragmentToKbtDeliveryGraph(): NavDirections =
            ActionOnlyNavDirections(R.id.action_courierLoaderFragment_to_kbt_delivery_graph)

        fun actionCourierLoaderFragmentToCourierUnloadingScanFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_courierLoaderFragment_to_courierUnloadingScanFragment)

        fun actionCourierLoaderFragmentToProfileFragment2(): NavDirections =
            ActionOnlyNavDirections(R.id.action_courierLoaderFragment_to_profileFragment2)

        fun actionCourierLoaderFragmentToReturnBoxIntransitFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_courierLoaderFragment_to_returnBoxIntransitFragment)

        fun actionCourierLoaderFragmentToKBoxLoadingFragment2(): NavDirections =
            ActionOnlyNavDirections(R.id.action_courierLoaderFragment_to_KBoxLoadingFragment2)

        fun actionCourierLoaderFragmentToWaitingKBoxFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_courierLoaderFragment_to_waitingKBoxFragment)

        fun actionCourierLoaderFragmentToSuperBoxLoader(): NavDirections =
            ActionOnlyNavDirections(R.id.action_courierLoaderFragment_to_superBoxLoader)

        fun actionCourierLoaderFragmentToCourierOrderTimerFragment(
            isKtask: Boolean = false
        ): NavDirections = ActionCourierLoaderFragmentToCourierOrderTimerFragment(isKtask)

        fun actionCourierLoaderFragmentToHyperLocalDelivery(): NavDirections =
            ActionOnlyNavDirections(R.id.action_courierLoaderFragment_to_hyperLocalDelivery)

        fun actionCourierLoaderFragmentToScheduleWarehouseKbtFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_courierLoaderFragment_to_scheduleWarehouseKbtFragment)

        /**
         * This is the only factory here whose action id does not begin with
         * action_courierLoaderFragment_to_.
         */
        fun loaderToKbtIntransitShiftsGraph(): NavDirections =
            ActionOnlyNavDirections(R.id.loaderToKbtIntransitShiftsGraph)
    }

    /**
     * As a data class, equality and hashCode cover routeId and whId. Two directions with the same
     * values compare equal, for example (5, 2) and (5, 2).
     */
    private data class ActionCourierLoaderFragmentToCourierRoutesFragment(
        val routeId: Long = 0L,
        val whId: Int = 0
    ) : NavDirections {
        override val actionId = R.id.action_courierLoaderFragment_to_courierRoutesFragment

        /**
         * The getter builds a new Bundle on every read, so changes to a Bundle returned earlier
         * never affect this object. The receiving side must read these exact keys.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                // routeId is stored as a Long and whId as an Int. Reading either one back with a
                // different type fails to find the stored value.
                putLong("routeId", routeId)
                putInt("whId", whId)
            }
    }

    private data class ActionCourierLoaderFragmentToCourierIntransitFragment(
        val isReturn: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.action_courierLoaderFragment_to_courierIntransitFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // This key is written in snake case ("is_return"), unlike the camel-case keys used
                // by the other actions, so the destination must look it up with this spelling.
                putBoolean("is_return", isReturn)
            }
    }

    private data class ActionCourierLoaderFragmentToCourierVersionControlFragment(
        val ver: String
    ) : NavDirections {
        override val actionId = R.id.action_courierLoaderFragment_to_courierVersionControlFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // ver is a non-null Kotlin String, so the stored value is never null.
                putString("ver", ver)
            }
    }

    private data class ActionCourierLoaderFragmentToCourierOrderTimerFragment(
        val isKtask: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.action_courierLoaderFragment_to_courierOrderTimerFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // The key "isKtask" matches the property name letter for letter, including the
                // capital K.
                putBoolean("isKtask", isKtask)
            }
    }
}
