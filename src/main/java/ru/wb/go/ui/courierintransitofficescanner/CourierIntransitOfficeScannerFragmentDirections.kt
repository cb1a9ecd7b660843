/*
 * Builds the navigation action from the office scanner to the unload office screen. The companion
 * factory wraps a non-null UnloadOfficeParams in a private NavDirections, which pairs the action's
 * resource id with an arguments Bundle rebuilt on each read.
 */
package ru.wb.go.ui.courierintransitofficescanner

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.wb.go.R
import ru.wb.go.core.domain.courierintransit.officescanner.model.UnloadOfficeParams

/**
 * The private constructor means this class is never instantiated, and callers reach the action
 * only through the companion.
 */
class CourierIntransitOfficeScannerFragmentDirections private constructor() {
    private data class ActionCourierIntransitOfficeScannerFragmentToUnloadOfficeFragment(
        val courierUnloadOfficeIdKey: UnloadOfficeParams
    ) : NavDirections {
        override val actionId: Int = R.id.action_courierIntransitOfficeScannerFragment_to_unloadOfficeFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The value here is non-null, unlike the args class, so the failure for an
                // unsupported type is thrown whenever arguments is read.
                if (Parcelable::class.java.isAssignableFrom(UnloadOfficeParams::class.java)) {
                    result.putParcelable("courier_unload_office_id_key",
                        this.courierUnloadOfficeIdKey as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(UnloadOfficeParams::class.java)) {
                        throw UnsupportedOperationException("${UnloadOfficeParams::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    }

                    result.putSerializable("courier_unload_office_id_key",
                        this.courierUnloadOfficeIdKey as Serializable)
                }

                return result
            }
    }

    companion object {
        /**
         * The return type is NavDirections, so callers never depend on the private data class.
         */
        fun actionCourierIntransitOfficeScannerFragmentToUnloadOfficeFragment(courierUnloadOfficeIdKey: UnloadOfficeParams): NavDirections =
            ActionCourierIntransitOfficeScannerFragmentToUnloadOfficeFragment(courierUnloadOfficeIdKey)
    }
}
