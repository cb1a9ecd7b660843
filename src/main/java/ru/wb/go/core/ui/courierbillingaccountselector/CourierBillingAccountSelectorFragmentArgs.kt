/*
 * Holds the one required amount parameter passed to the account selector through
 * androidx.navigation, and converts it to and from a Bundle or a SavedStateHandle under one fixed
 * string key. The write methods choose Parcelable or Serializable storage from the declared
 * parameter class, not from the runtime value, so every call takes the same branch. The read
 * methods reject a missing key or a null value with IllegalArgumentException. A Bundle built by
 * toBundle therefore reads back through fromBundle, and any other source must store a non-null
 * value under exactly the same key.
 */
package ru.wb.go.core.ui.courierbillingaccountselector

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.RequiresApi
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

public data class CourierBillingAccountSelectorFragmentArgs(
  public val courierBillingAccountSelectorAmountKey: CourierBillingAccountSelectorAmountParameters,
) : NavArgs {
  /**
   * Builds a new Bundle on each call, and the same key string must be used here and in fromBundle
   * or reading fails as a missing argument.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a parameter class that implements both interfaces is always
    // stored with putParcelable.
    if (Parcelable::class.java.isAssignableFrom(CourierBillingAccountSelectorAmountParameters::class.java)) {
      result.putParcelable("courier_billing_account_selector_amount_key",
          this.courierBillingAccountSelectorAmountKey as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CourierBillingAccountSelectorAmountParameters::class.java)) {
      result.putSerializable("courier_billing_account_selector_amount_key",
          this.courierBillingAccountSelectorAmountKey as Serializable)
    } else {
      // This branch depends only on the class, so it either never throws or throws on every call.
      throw UnsupportedOperationException(CourierBillingAccountSelectorAmountParameters::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle with the same key and branch order, and the annotation limits callers to API
   * 23 and above.
   */
  @RequiresApi(Build.VERSION_CODES.M)
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(CourierBillingAccountSelectorAmountParameters::class.java)) {
      result.set("courier_billing_account_selector_amount_key",
          this.courierBillingAccountSelectorAmountKey as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CourierBillingAccountSelectorAmountParameters::class.java)) {
      result.set("courier_billing_account_selector_amount_key",
          this.courierBillingAccountSelectorAmountKey as Serializable)
    } else {
      throw UnsupportedOperationException(CourierBillingAccountSelectorAmountParameters::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CourierBillingAccountSelectorFragmentArgs {
      // The Bundle then uses this class's own loader when it unmarshals app-defined Parcelable
      // values during get.
      bundle.setClassLoader(CourierBillingAccountSelectorFragmentArgs::class.java.classLoader)
      // Declared nullable because Bundle.get can return null, and the checks below make sure the
      // constructor only ever receives a non-null value.
      val __courierBillingAccountSelectorAmountKey : CourierBillingAccountSelectorAmountParameters?
      if (bundle.containsKey("courier_billing_account_selector_amount_key")) {
        if (Parcelable::class.java.isAssignableFrom(CourierBillingAccountSelectorAmountParameters::class.java)
            || Serializable::class.java.isAssignableFrom(CourierBillingAccountSelectorAmountParameters::class.java)) {
          // Bundle.get returns whatever object is stored, so a value of another type fails at this
          // cast with ClassCastException, not with the IllegalArgumentException below.
          __courierBillingAccountSelectorAmountKey =
              bundle.get("courier_billing_account_selector_amount_key") as CourierBillingAccountSelectorAmountParameters?
          if (__courierBillingAccountSelectorAmountKey == null) {
            throw IllegalArgumentException("Argument \"courier_billing_account_selector_amount_key\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(CourierBillingAccountSelectorAmountParameters::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key and a key that holds null both fail with IllegalArgumentException, but
        // with different messages, so an omitted argument can be told apart from an explicit null.
        throw IllegalArgumentException("Required argument \"courier_billing_account_selector_amount_key\" is missing and does not have an android:defaultValue")
      }
      return CourierBillingAccountSelectorFragmentArgs(__courierBillingAccountSelectorAmountKey)
    }

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.M)
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CourierBillingAccountSelectorFragmentArgs {
      val __courierBillingAccountSelectorAmountKey : CourierBillingAccountSelectorAmountParameters?
      if (savedStateHandle.contains("courier_billing_account_selector_amount_key")) {
        if (Parcelable::class.java.isAssignableFrom(CourierBillingAccountSelectorAmountParameters::class.java)
            || Serializable::class.java.isAssignableFrom(CourierBillingAccountSelectorAmountParameters::class.java)) {
          __courierBillingAccountSelectorAmountKey =
              savedStateHandle.get<CourierBillingAccountSelectorAmountParameters?>("courier_billing_account_selector_amount_key")
          if (__courierBillingAccountSelectorAmountKey == null) {
            throw IllegalArgumentException("Argument \"courier_billing_account_selector_amount_key\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(CourierBillingAccountSelectorAmountParameters::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"courier_billing_account_selector_amount_key\" is missing and does not have an android:defaultValue")
      }
      return CourierBillingAccountSelectorFragmentArgs(__courierBillingAccountSelectorAmountKey)
    }
  }
}
