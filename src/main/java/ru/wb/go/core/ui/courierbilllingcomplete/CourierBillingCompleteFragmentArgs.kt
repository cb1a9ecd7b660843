/*
 * Carries the one required billing-completion parameter object between navigation destinations,
 * under the key "courier_billing_complete_key". toBundle and toSavedStateHandle write that value,
 * and the companion's fromBundle and fromSavedStateHandle read it back into a new instance, so
 * writer and reader must agree on the key. Each path checks at runtime whether the parameter class
 * is Parcelable or Serializable to decide how to store or accept it.
 * CourierBillingCompleteParameters is Parcelable, so the Parcelable branch is the one taken for
 * it.
 */
package ru.wb.go.core.ui.courierbilllingcomplete

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * Immutable holder whose only field is non-null; the two factory methods below throw rather than
 * build an instance without it.
 */
data class CourierBillingCompleteFragmentArgs(
    val courierBillingCompleteKey: CourierBillingCompleteParameters
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The Parcelable check runs first, so a type implementing both interfaces would be stored
        // as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CourierBillingCompleteParameters::class.java)) {
            result.putParcelable("courier_billing_complete_key",
                    this.courierBillingCompleteKey as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CourierBillingCompleteParameters::class.java)) {
            result.putSerializable("courier_billing_complete_key",
                    this.courierBillingCompleteKey as Serializable)
        } else {
            throw UnsupportedOperationException(CourierBillingCompleteParameters::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // The returned handle holds only this one key, ready to seed a destination's saved state.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(CourierBillingCompleteParameters::class.java)) {
            result.set("courier_billing_complete_key",
                    this.courierBillingCompleteKey as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CourierBillingCompleteParameters::class.java)) {
            result.set("courier_billing_complete_key",
                    this.courierBillingCompleteKey as Serializable)
        } else {
            throw UnsupportedOperationException(CourierBillingCompleteParameters::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CourierBillingCompleteFragmentArgs {
            // Without the app's class loader the Bundle could not unparcel the app-defined
            // parameter class when the value is read.
            bundle.classLoader = CourierBillingCompleteFragmentArgs::class.java.classLoader
            val courierBillingCompleteKey : CourierBillingCompleteParameters?
            if (bundle.containsKey("courier_billing_complete_key")) {
                if (Parcelable::class.java.isAssignableFrom(CourierBillingCompleteParameters::class.java) ||
                        Serializable::class.java.isAssignableFrom(CourierBillingCompleteParameters::class.java)) {
                    // The untyped get returns whatever was stored; a different non-null type under
                    // this key makes the cast throw ClassCastException.
                    courierBillingCompleteKey =
                            bundle.get("courier_billing_complete_key") as CourierBillingCompleteParameters?
                } else {
                    throw UnsupportedOperationException(CourierBillingCompleteParameters::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected, so a built instance always
                // has a non-null value.
                if (courierBillingCompleteKey == null) {
                    throw IllegalArgumentException("Argument \"courier_billing_complete_key\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no default, so a Bundle lacking the key cannot produce args at all.
                throw IllegalArgumentException("Required argument \"courier_billing_complete_key\" is missing and does not have an android:defaultValue")
            }
            return CourierBillingCompleteFragmentArgs(courierBillingCompleteKey)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CourierBillingCompleteFragmentArgs {
            val courierBillingCompleteKey : CourierBillingCompleteParameters?
            if (savedStateHandle.contains("courier_billing_complete_key")) {
                if (Parcelable::class.java.isAssignableFrom(CourierBillingCompleteParameters::class.java) ||
                        Serializable::class.java.isAssignableFrom(CourierBillingCompleteParameters::class.java)) {
                    // The typed getter takes its result type from the declared variable, so no
                    // explicit cast appears here.
                    courierBillingCompleteKey =
                            savedStateHandle["courier_billing_complete_key"]
                } else {
                    throw UnsupportedOperationException(CourierBillingCompleteParameters::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (courierBillingCompleteKey == null) {
                    throw IllegalArgumentException("Argument \"courier_billing_complete_key\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"courier_billing_complete_key\" is missing and does not have an android:defaultValue")
            }
            return CourierBillingCompleteFragmentArgs(courierBillingCompleteKey)
        }
    }
}
