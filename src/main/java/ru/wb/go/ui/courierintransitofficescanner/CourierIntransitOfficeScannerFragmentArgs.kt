/*
 * Moves the optional UnloadOfficeParams argument for the office scanner screen in and out of a
 * navigation Bundle or a SavedStateHandle. The two writer methods store the value under one shared
 * key, and the two companion readers rebuild the args from that same key. A missing key becomes a
 * null value rather than an error. The key string must stay identical in all four methods, or
 * values written by one side will not be found by the other.
 */
package ru.wb.go.ui.courierintransitofficescanner

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.wb.go.core.domain.courierintransit.officescanner.model.UnloadOfficeParams

/**
 * The parameter defaults to null, so the screen can be opened without any params, and data class
 * equality compares only this value.
 */
data class CourierIntransitOfficeScannerFragmentArgs(
    val courierUnloadOfficeIdKey: UnloadOfficeParams? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored as a
        // Parcelable; if it implements neither, nothing is written and the Bundle stays empty.
        if (Parcelable::class.java.isAssignableFrom(UnloadOfficeParams::class.java)) {
            result.putParcelable("courier_unload_office_id_key",
                this.courierUnloadOfficeIdKey as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UnloadOfficeParams::class.java)) {
            result.putSerializable("courier_unload_office_id_key",
                this.courierUnloadOfficeIdKey as Serializable?)
        }

        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(UnloadOfficeParams::class.java)) {
            result.set("courier_unload_office_id_key", this.courierUnloadOfficeIdKey as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UnloadOfficeParams::class.java)) {
            result.set("courier_unload_office_id_key",
                this.courierUnloadOfficeIdKey as Serializable?)
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CourierIntransitOfficeScannerFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal UnloadOfficeParams with the app's
            // classes instead of the framework default loader.
            bundle.classLoader = CourierIntransitOfficeScannerFragmentArgs::class.java.classLoader
            val courierUnloadOfficeIdKey: UnloadOfficeParams?
            if (bundle.containsKey("courier_unload_office_id_key")) {
                if (!Parcelable::class.java.isAssignableFrom(UnloadOfficeParams::class.java) && !Serializable::class.java.isAssignableFrom(
                        UnloadOfficeParams::class.java)
                ) {
                    // This throws only when the key is present and the type implements neither
                    // interface, so a missing key never reaches this check.
                    throw UnsupportedOperationException("${UnloadOfficeParams::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                // The raw value is cast, so a different type stored under this key fails here with
                // a ClassCastException.
                courierUnloadOfficeIdKey =
                    bundle.get("courier_unload_office_id_key") as UnloadOfficeParams?
            } else {
                courierUnloadOfficeIdKey = null
            }

            return CourierIntransitOfficeScannerFragmentArgs(courierUnloadOfficeIdKey)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CourierIntransitOfficeScannerFragmentArgs {
            val courierUnloadOfficeIdKey: UnloadOfficeParams?
            if (savedStateHandle.contains("courier_unload_office_id_key")) {
                if (!Parcelable::class.java.isAssignableFrom(UnloadOfficeParams::class.java) && !Serializable::class.java.isAssignableFrom(
                        UnloadOfficeParams::class.java)
                ) {
                    throw UnsupportedOperationException("${UnloadOfficeParams::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                courierUnloadOfficeIdKey =
                    savedStateHandle.get<UnloadOfficeParams?>("courier_unload_office_id_key")
            } else {
                courierUnloadOfficeIdKey = null
            }

            return CourierIntransitOfficeScannerFragmentArgs(courierUnloadOfficeIdKey)
        }
    }
}
