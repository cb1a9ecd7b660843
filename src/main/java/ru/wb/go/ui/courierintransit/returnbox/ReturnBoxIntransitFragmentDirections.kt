/*
 * Builds NavDirections for three navigation actions that start at the return-box in-transit
 * screen. Instances come only from the companion's factory methods, because the outer constructor
 * is private. Two actions wrap an UnloadOfficeParams in private data classes. These classes put it
 * into a Bundle under "courier_unload_office_id_key" when navigation reads their arguments. The
 * third action carries no arguments.
 */
package ru.wb.go.ui.courierintransit.returnbox

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.wb.go.R
import ru.wb.go.core.domain.courierintransit.officescanner.model.UnloadOfficeParams

class ReturnBoxIntransitFragmentDirections private constructor() {

    companion object {

        fun actionReturnBoxIntransitFragmentToUnloadOfficeFragment(
            courierUnloadOfficeIdKey: UnloadOfficeParams,
        ): NavDirections = ActionReturnBoxIntransitFragmentToUnloadOfficeFragment(
            courierUnloadOfficeIdKey
        )

        /**
         * This action has no arguments, so ActionOnlyNavDirections carries only the action id.
         */
        fun actionReturnBoxIntransitFragmentToReturnUnloadFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_returnBoxIntransitFragment_to_returnUnloadFragment)

        fun actionReturnBoxIntransitFragmentToCourierIntransitOfficeScannerFragment(
            courierUnloadOfficeIdKey: UnloadOfficeParams? = null,
        ): NavDirections = ActionReturnBoxIntransitFragmentToCourierIntransitOfficeScannerFragment(
            courierUnloadOfficeIdKey
        )

    }

    private data class ActionReturnBoxIntransitFragmentToUnloadOfficeFragment(
        val courierUnloadOfficeIdKey: UnloadOfficeParams,
    ) : NavDirections {
        override val actionId: Int = R.id.action_returnBoxIntransitFragment_to_unloadOfficeFragment
        /**
         * A new Bundle is built on each read. Parcelable is checked before Serializable, and the
         * choice depends on the UnloadOfficeParams class, not on the value passed.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(UnloadOfficeParams::class.java)) {
                    putParcelable("courier_unload_office_id_key", courierUnloadOfficeIdKey as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UnloadOfficeParams::class.java)) {
                    putSerializable(
                        "courier_unload_office_id_key",
                        courierUnloadOfficeIdKey as Serializable
                    )
                } else {
                    // If the class implements neither interface, reading arguments throws, not
                    // building the directions.
                    throw UnsupportedOperationException(
                        UnloadOfficeParams::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
    }

    /**
     * The parameter defaults to null, so the scanner screen can be opened without office params.
     */
    private data class ActionReturnBoxIntransitFragmentToCourierIntransitOfficeScannerFragment(
        val courierUnloadOfficeIdKey: UnloadOfficeParams? = null,
    ) : NavDirections {
        override val actionId: Int = R.id.action_returnBoxIntransitFragment_to_courierIntransitOfficeScannerFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                // A null key value is stored under the key as null. If the class implements
                // neither interface, the Bundle is returned without the key and nothing is thrown.
                if (Parcelable::class.java.isAssignableFrom(UnloadOfficeParams::class.java)) {
                    putParcelable("courier_unload_office_id_key", courierUnloadOfficeIdKey as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(UnloadOfficeParams::class.java)) {
                    putSerializable(
                        "courier_unload_office_id_key",
                        courierUnloadOfficeIdKey as Serializable?
                    )
                }
            }
    }
}
