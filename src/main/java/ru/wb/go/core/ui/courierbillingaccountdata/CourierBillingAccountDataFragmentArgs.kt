/*
 * Wraps the single navigation argument of the billing account data screen and converts it to and
 * from a Bundle or a SavedStateHandle. All four conversions use the same key,
 * courier_billing_data_amount_key. So a value written by toBundle or toSavedStateHandle is read
 * back by fromBundle or fromSavedStateHandle, and renaming the key in one place breaks the round
 * trip. The readers throw when the key is absent or holds null, because the argument has no
 * default.
 */
package ru.wb.go.core.ui.courierbillingaccountdata

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

data class CourierBillingAccountDataFragmentArgs(
    val courierBillingDataAmountKey: CourierBillingAccountDataAmountParameters) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The parameters class implements Parcelable, so this branch is the one taken and the value
    // goes in with putParcelable. The Serializable and exception branches apply only to types that
    // are not Parcelable.
    if (Parcelable::class.java.isAssignableFrom(CourierBillingAccountDataAmountParameters::class.java)) {
      result.putParcelable("courier_billing_data_amount_key",
          this.courierBillingDataAmountKey as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CourierBillingAccountDataAmountParameters::class.java)) {
      result.putSerializable("courier_billing_data_amount_key",
          this.courierBillingDataAmountKey as Serializable)
    } else {
      throw UnsupportedOperationException(CourierBillingAccountDataAmountParameters::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    // Uses the same key and the same type check as toBundle, so fromSavedStateHandle can read the
    // value back.
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(CourierBillingAccountDataAmountParameters::class.java)) {
      result.set("courier_billing_data_amount_key",
          this.courierBillingDataAmountKey as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CourierBillingAccountDataAmountParameters::class.java)) {
      result.set("courier_billing_data_amount_key",
          this.courierBillingDataAmountKey as Serializable)
    } else {
      throw UnsupportedOperationException(CourierBillingAccountDataAmountParameters::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): CourierBillingAccountDataFragmentArgs {
      // Setting the class loader lets the Bundle unmarshal the app's Parcelable class. Without it
      // the parcel could be read with a loader that cannot find
      // CourierBillingAccountDataAmountParameters.
      bundle.classLoader = CourierBillingAccountDataFragmentArgs::class.java.classLoader
      val __courierBillingDataAmountKey : CourierBillingAccountDataAmountParameters?
      if (bundle.containsKey("courier_billing_data_amount_key")) {
        if (Parcelable::class.java.isAssignableFrom(CourierBillingAccountDataAmountParameters::class.java) || Serializable::class.java.isAssignableFrom(CourierBillingAccountDataAmountParameters::class.java)) {
          // Bundle.get is deprecated, hence the suppression on this method. The cast yields null
          // when the key maps to null, which the next check rejects, and a value of another type
          // fails the cast with ClassCastException.
          __courierBillingDataAmountKey = bundle.get("courier_billing_data_amount_key") as CourierBillingAccountDataAmountParameters?
          if (__courierBillingDataAmountKey == null) {
            throw IllegalArgumentException("Argument \"courier_billing_data_amount_key\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(CourierBillingAccountDataAmountParameters::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key is an error rather than a default because the argument declares no default
        // value.
        throw IllegalArgumentException("Required argument \"courier_billing_data_amount_key\" is missing and does not have an android:defaultValue")
      }
      return CourierBillingAccountDataFragmentArgs(__courierBillingDataAmountKey)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        CourierBillingAccountDataFragmentArgs {
      val __courierBillingDataAmountKey : CourierBillingAccountDataAmountParameters?
      if (savedStateHandle.contains("courier_billing_data_amount_key")) {
        if (Parcelable::class.java.isAssignableFrom(CourierBillingAccountDataAmountParameters::class.java) || Serializable::class.java.isAssignableFrom(CourierBillingAccountDataAmountParameters::class.java)) {
          // Applies the same checks as fromBundle: a null stored under the key raises
          // IllegalArgumentException, and a missing key falls through to the error below.
          __courierBillingDataAmountKey = savedStateHandle.get<CourierBillingAccountDataAmountParameters?>("courier_billing_data_amount_key")
          if (__courierBillingDataAmountKey == null) {
            throw IllegalArgumentException("Argument \"courier_billing_data_amount_key\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(CourierBillingAccountDataAmountParameters::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"courier_billing_data_amount_key\" is missing and does not have an android:defaultValue")
      }
      return CourierBillingAccountDataFragmentArgs(__courierBillingDataAmountKey)
    }
  }
}
