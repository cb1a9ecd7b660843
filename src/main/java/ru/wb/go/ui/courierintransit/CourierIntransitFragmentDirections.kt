/*
 * Builds the NavDirections for the five navigation actions that leave the in-transit screen. Each
 * one pairs a resource action id with an arguments Bundle. Callers can only get these objects
 * through the companion factory functions, since the outer constructor and the three
 * argument-carrying classes are private. Two actions carry no arguments and use
 * ActionOnlyNavDirections. The other three put one parameter object into the bundle, stored as
 * Parcelable or Serializable depending on which interface its class implements at runtime.
 */
package ru.wb.go.ui.courierintransit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.wb.go.R
import ru.wb.go.core.domain.courierintransit.officescanner.model.UnloadOfficeParams
import ru.wb.go.ui.couriercompletedelivery.CourierCompleteDeliveryParameters

class CourierIntransitFragmentDirections private constructor() {
    /**
     * Being a data class, two directions built with equal parameter objects are equal.
     */
    private data class ActionCourierIntransitFragmentToCourierCompleteDeliveryFragment(
        public val courierCompleteDeliveryKey: CourierCompleteDeliveryParameters
    ) : NavDirections {
        public override val actionId: Int =
            R.id.action_courierIntransitFragment_to_courierCompleteDeliveryFragment

        /**
         * The getter builds a fresh Bundle on every read, so changes to a returned bundle do not
         * carry over to later reads.
         */
        public override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // Parcelable is tested first, so a parameter class implementing both interfaces is
                // stored with putParcelable. A class implementing neither throws only when
                // arguments is read, not when the direction is created.
                if (Parcelable::class.java.isAssignableFrom(CourierCompleteDeliveryParameters::class.java)) {
                    result.putParcelable("courier_complete_delivery_key", this.courierCompleteDeliveryKey as
                            Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CourierCompleteDeliveryParameters::class.java)) {
                    result.putSerializable("courier_complete_delivery_key", this.courierCompleteDeliveryKey as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(CourierCompleteDeliveryParameters::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * The parameter is nullable and defaults to null, so this action can run with no office
     * parameters.
     */
    private data class ActionCourierIntransitFragmentToCourierIntransitOfficeScannerFragment(
        public val courierUnloadOfficeIdKey: UnloadOfficeParams? = null
    ) : NavDirections {
        public override val actionId: Int =
            R.id.action_courierIntransitFragment_to_courierIntransitOfficeScannerFragment

        public override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // A null parameter is still written under the key, as a null Parcelable or
                // Serializable value.
                if (Parcelable::class.java.isAssignableFrom(UnloadOfficeParams::class.java)) {
                    result.putParcelable("courier_unload_office_id_key", this.courierUnloadOfficeIdKey as
                            Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(UnloadOfficeParams::class.java)) {
                    result.putSerializable("courier_unload_office_id_key", this.courierUnloadOfficeIdKey as
                            Serializable?)
                }
                return result
            }
    }

    /**
     * This uses the same bundle key as the scanner action but requires a non-null parameter, and
     * it throws for unsupported parameter types.
     */
    private data class ActionCourierIntransitFragmentToUnloadOfficeFragment(
        public val courierUnloadOfficeIdKey: UnloadOfficeParams
    ) : NavDirections {
        public override val actionId: Int = R.id.action_courierIntransitFragment_to_unloadOfficeFragment

        public override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(UnloadOfficeParams::class.java)) {
                    result.putParcelable("courier_unload_office_id_key", this.courierUnloadOfficeIdKey as
                            Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UnloadOfficeParams::class.java)) {
                    result.putSerializable("courier_unload_office_id_key", this.courierUnloadOfficeIdKey as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(UnloadOfficeParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        public
                fun actionCourierIntransitFragmentToCourierCompleteDeliveryFragment(courierCompleteDeliveryKey:
                CourierCompleteDeliveryParameters): NavDirections =
                ActionCourierIntransitFragmentToCourierCompleteDeliveryFragment(courierCompleteDeliveryKey)

        /**
         * Calling this with no argument passes null through to the bundle described above.
         */
        public fun actionCourierIntransitFragmentToCourierIntransitOfficeScannerFragment(courierUnloadOfficeIdKey: UnloadOfficeParams? = null): NavDirections =
            ActionCourierIntransitFragmentToCourierIntransitOfficeScannerFragment(courierUnloadOfficeIdKey)

        /**
         * The resulting directions carry only the action id, so the destination receives no
         * arguments from this screen.
         */
        public fun actionCourierIntransitFragmentToCourierUnloadingScanFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_courierIntransitFragment_to_courierUnloadingScanFragment)

        public fun actionCourierIntransitFragmentToUnloadOfficeFragment(courierUnloadOfficeIdKey:
                UnloadOfficeParams): NavDirections =
            ActionCourierIntransitFragmentToUnloadOfficeFragment(courierUnloadOfficeIdKey)

        /**
         * Like the unloading scan action, this navigates by id alone with no arguments.
         */
        public fun actionCourierIntransitFragmentToReturnUnloadFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_courierIntransitFragment_to_returnUnloadFragment)
    }
}
