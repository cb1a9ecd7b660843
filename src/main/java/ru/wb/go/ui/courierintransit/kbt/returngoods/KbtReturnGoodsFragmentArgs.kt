/*
 * Holds the one required navigation argument, orderId, for the return-goods screen, and converts
 * it to and from a Bundle or a SavedStateHandle. Both factory methods reject a missing key or a
 * null value with IllegalArgumentException, so every instance they return has a non-null orderId.
 */
package ru.wb.go.ui.courierintransit.kbt.returngoods

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class KbtReturnGoodsFragmentArgs(
    val orderId: String,
) : NavArgs {

    fun toBundle(): Bundle {
        return Bundle().apply {
            // The key "orderId" must match the one read back by fromBundle and
            // fromSavedStateHandle.
            putString("orderId", this@KbtReturnGoodsFragmentArgs.orderId)
        }
    }

    fun toSavedStateHandle(): SavedStateHandle {
        return SavedStateHandle().apply {
            set("orderId", this@KbtReturnGoodsFragmentArgs.orderId)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KbtReturnGoodsFragmentArgs {
            bundle.classLoader = KbtReturnGoodsFragmentArgs::class.java.classLoader
            // Presence and nullness are checked separately: a key present with a null value passes
            // this test and fails at the check below.
            val orderId: String? = if (bundle.containsKey("orderId")) {
                bundle.getString("orderId")
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            if (orderId == null) {
                throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
            }
            return KbtReturnGoodsFragmentArgs(orderId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): KbtReturnGoodsFragmentArgs {
            // Same rules as fromBundle: the key must be present and its value non-null, or
            // construction throws.
            val orderId: String? = if (savedStateHandle.contains("orderId") == true) {
                savedStateHandle.get<String>("orderId")
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            if (orderId == null) {
                throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value")
            }
            return KbtReturnGoodsFragmentArgs(orderId)
        }
    }
}
