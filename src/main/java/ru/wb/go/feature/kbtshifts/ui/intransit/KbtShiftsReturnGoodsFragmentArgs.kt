/*
 * Carries the single required officeID argument for the return-goods screen under the key
 * "officeID". It converts the value to and from a Bundle or a SavedStateHandle. Reading from
 * either form throws IllegalArgumentException when the key is absent, so callers must store the
 * value under that exact key.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class KbtShiftsReturnGoodsFragmentArgs(
    val officeID: Long
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("officeID", this.officeID)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["officeID"] = this.officeID
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KbtShiftsReturnGoodsFragmentArgs {
            // The class loader is set before any value is read so the Bundle unpacks its contents
            // with this class's loader.
            bundle.classLoader = KbtShiftsReturnGoodsFragmentArgs::class.java.classLoader
            val __officeID : Long
            // containsKey is checked first because getLong returns 0 for a missing key, which
            // would hide an absent argument.
            if (bundle.containsKey("officeID")) {
                __officeID = bundle.getLong("officeID")
            } else {
                throw IllegalArgumentException("Required argument \"officeID\" is missing and does not have an android:defaultValue")
            }
            return KbtShiftsReturnGoodsFragmentArgs(__officeID)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                KbtShiftsReturnGoodsFragmentArgs {
            // The variable is nullable because a SavedStateHandle can hold null under an existing
            // key. The null check below turns that case into an error, so the constructor always
            // receives a non-null Long.
            val __officeID : Long?
            if (savedStateHandle.contains("officeID")) {
                __officeID = savedStateHandle["officeID"]
                if (__officeID == null) {
                    throw IllegalArgumentException("Argument \"officeID\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"officeID\" is missing and does not have an android:defaultValue")
            }
            return KbtShiftsReturnGoodsFragmentArgs(__officeID)
        }
    }
}
