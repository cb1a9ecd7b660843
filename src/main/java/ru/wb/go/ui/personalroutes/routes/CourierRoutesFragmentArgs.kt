/*
 * Holds two navigation arguments, routeId and whId, and converts them to and from a Bundle or a
 * SavedStateHandle. The four conversion methods share the same key strings, so a value written by
 * toBundle or toSavedStateHandle can be read back by the matching factory. When a key is missing,
 * the value falls back to zero.
 */
package ru.wb.go.ui.personalroutes.routes

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CourierRoutesFragmentArgs(
    val routeId: Long = 0L,
    val whId: Int = 0
) : NavArgs {
    /**
     * Both values are always written, so fromBundle on this result restores the same pair.
     */
    @Suppress("CanBeVal", "LocalVariableName")
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putLong("routeId", this.routeId)
        __result.putInt("whId", this.whId)
        return __result
    }

    @Suppress("CanBeVal", "LocalVariableName")
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result["routeId"] = this.routeId
        __result["whId"] = this.whId
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CourierRoutesFragmentArgs {
            bundle.classLoader = CourierRoutesFragmentArgs::class.java.classLoader
            val __routeId : Long
            // A missing key yields the 0L default, so an empty Bundle produces
            // CourierRoutesFragmentArgs(0, 0).
            if (bundle.containsKey("routeId")) {
                __routeId = bundle.getLong("routeId")
            } else {
                __routeId = 0L
            }
            val __whId : Int
            if (bundle.containsKey("whId")) {
                __whId = bundle.getInt("whId")
            } else {
                __whId = 0
            }
            return CourierRoutesFragmentArgs(__routeId, __whId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CourierRoutesFragmentArgs {
            // The value is nullable because the handle's get can return null. A key that is
            // present but mapped to null throws IllegalArgumentException, while an absent key
            // falls back to 0L.
            val __routeId : Long?
            if (savedStateHandle.contains("routeId")) {
                __routeId = savedStateHandle["routeId"]
                if (__routeId == null) {
                    throw IllegalArgumentException("Argument \"routeId\" of type long does not support null values")
                }
            } else {
                __routeId = 0L
            }
            val __whId : Int?
            if (savedStateHandle.contains("whId")) {
                __whId = savedStateHandle["whId"]
                if (__whId == null) {
                    throw IllegalArgumentException("Argument \"whId\" of type integer does not support null values")
                }
            } else {
                __whId = 0
            }
            return CourierRoutesFragmentArgs(__routeId, __whId)
        }
    }
}
