/*
 * Carries the one required string argument "ver" for the version-control screen and converts it to
 * and from a Bundle or a SavedStateHandle. All four methods use the same "ver" key, so a rename
 * must change every one of them. Both readers throw IllegalArgumentException when the key is
 * absent or holds null, so a built instance always has a non-null ver.
 */
package ru.wb.go.ui.courierversioncontrol

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CourierVersionControlFragmentArgs(
    val ver: String
) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("ver", this.ver)
        
        return result
    }

    @Suppress("UNCHECKED_CAST")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["ver"] = this.ver
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fromBundle(bundle: Bundle): CourierVersionControlFragmentArgs {
            // Sets this class's loader on the bundle before any value is read, so its contents are
            // unparcelled with the app's class loader.
            bundle.classLoader = CourierVersionControlFragmentArgs::class.java.classLoader
            val __ver : String?
            if (bundle.containsKey("ver")) {
                // containsKey is checked first, so a null here means the key was stored with an
                // explicit null, not that it was missing.
                __ver = bundle.getString("ver")
                if (__ver == null) {
                    throw IllegalArgumentException("Argument \"ver\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ver\" is missing and does not have an android:defaultValue")
            }

            return CourierVersionControlFragmentArgs(__ver)
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            CourierVersionControlFragmentArgs {
            val __ver : String?
            if (savedStateHandle.contains("ver")) {
                // The indexed get returns null both for a missing key and for a stored null; the
                // contains check above separates the two cases.
                __ver = savedStateHandle["ver"]
                if (__ver == null) {
                    throw IllegalArgumentException("Argument \"ver\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ver\" is missing and does not have an android:defaultValue")
            }

            return CourierVersionControlFragmentArgs(__ver)
        }
    }
}
