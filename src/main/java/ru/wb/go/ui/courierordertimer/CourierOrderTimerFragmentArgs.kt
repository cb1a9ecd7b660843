/*
 * Carries one boolean navigation argument, stored under the key isKtask, between a typed object
 * and a Bundle or SavedStateHandle. toBundle and toSavedStateHandle write the key. The companion's
 * fromBundle and fromSavedStateHandle read it back and fall back to false when the key is absent,
 * so a round trip keeps the value.
 */
package ru.wb.go.ui.courierordertimer

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CourierOrderTimerFragmentArgs(
    val isKtask: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putBoolean("isKtask", this.isKtask)
        return __result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result["isKtask"] = this.isKtask
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CourierOrderTimerFragmentArgs {
            val __bundle = bundle
            __bundle.setClassLoader(CourierOrderTimerFragmentArgs::class.java.classLoader)
            val __result = CourierOrderTimerFragmentArgs(
                if (__bundle.containsKey("isKtask")) {
                    __bundle.getBoolean("isKtask")
                } else {
                    false
                }
            )
            return __result
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CourierOrderTimerFragmentArgs {
            val __savedStateHandle = savedStateHandle
            val __result = CourierOrderTimerFragmentArgs(
                if (__savedStateHandle.contains("isKtask")) {
                    // A key that is present but holds null is rejected rather than defaulted: a
                    // handle with isKtask set to null throws, while a handle without the key gives
                    // false.
                    __savedStateHandle.get<Boolean?>("isKtask")
                        ?: throw IllegalArgumentException("Argument \"isKtask\" of type boolean does not support null values")
                } else {
                    false
                }
            )
            return __result
        }
    }
}
