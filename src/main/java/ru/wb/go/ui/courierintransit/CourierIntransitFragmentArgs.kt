/*
 * Converts the single navigation argument under the key "is_return" between this typed object and
 * either a Bundle or a SavedStateHandle. A missing key falls back to false in both directions, so
 * an empty source yields isReturn = false.
 */
package ru.wb.go.ui.courierintransit

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CourierIntransitFragmentArgs(
    val isReturn: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("is_return", this.isReturn)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("is_return", this.isReturn)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CourierIntransitFragmentArgs {
            bundle.classLoader = CourierIntransitFragmentArgs::class.java.classLoader
            val __isReturn : Boolean
            // Absence of the key gives the same false as the constructor default, so
            // fromBundle(Bundle()) and CourierIntransitFragmentArgs() compare equal.
            if (bundle.containsKey("is_return")) {
                __isReturn = bundle.getBoolean("is_return")
            } else {
                __isReturn = false
            }
            return CourierIntransitFragmentArgs(__isReturn)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CourierIntransitFragmentArgs {
            val __isReturn : Boolean?
            if (savedStateHandle.contains("is_return")) {
                __isReturn = savedStateHandle["is_return"]
                // A key that is present but holds null is rejected rather than defaulted. So a
                // handle with "is_return" set to null throws, while a handle without the key gives
                // false.
                if (__isReturn == null) {
                    throw IllegalArgumentException("Argument \"is_return\" of type boolean does not support null values")
                }
            } else {
                __isReturn = false
            }
            return CourierIntransitFragmentArgs(__isReturn)
        }
    }
}
