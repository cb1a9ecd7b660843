/*
 * Carries the CheckSmsParameters argument of the SMS check screen under the key check_sms_key and
 * converts it to and from a Bundle or a SavedStateHandle. Writing checks the class at runtime and
 * tries Parcelable before Serializable. Reading requires the key to be present with a non-null
 * value, or it throws IllegalArgumentException.
 */
package ru.wb.go.core.ui.auth

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class CheckSmsFragmentArgs(
  val checkSmsKey: CheckSmsParameters,
) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    // CheckSmsParameters is Parcelable, so this branch is the one taken, and the Serializable and
    // throw branches apply only to a type without Parcelable.
    if (Parcelable::class.java.isAssignableFrom(CheckSmsParameters::class.java)) {
      result.putParcelable("check_sms_key", this.checkSmsKey as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CheckSmsParameters::class.java)) {
      result.putSerializable("check_sms_key", this.checkSmsKey as Serializable)
    } else {
      throw UnsupportedOperationException(CheckSmsParameters::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same type checks and key as toBundle, but stores the value in a new SavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(CheckSmsParameters::class.java)) {
      result.set("check_sms_key", this.checkSmsKey as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CheckSmsParameters::class.java)) {
      result.set("check_sms_key", this.checkSmsKey as Serializable)
    } else {
      throw UnsupportedOperationException(CheckSmsParameters::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CheckSmsFragmentArgs {
      // Sets the bundle's class loader so the Parcelable CheckSmsParameters can be unmarshalled
      // from it.
      bundle.classLoader = CheckSmsFragmentArgs::class.java.classLoader
      val __checkSmsKey : CheckSmsParameters?
      if (bundle.containsKey("check_sms_key")) {
        if (Parcelable::class.java.isAssignableFrom(CheckSmsParameters::class.java) ||
            Serializable::class.java.isAssignableFrom(CheckSmsParameters::class.java)) {
          // The cast targets a nullable type, so an explicit null stored under the key reaches the
          // null check below instead of failing the cast.
          __checkSmsKey = bundle.get("check_sms_key") as CheckSmsParameters?
        } else {
          throw UnsupportedOperationException(CheckSmsParameters::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__checkSmsKey == null) {
          throw IllegalArgumentException("Argument \"check_sms_key\" is marked as non-null but was passed a null value.")
        }
      } else {
        // The argument has no default value, so a missing key is an error and never a fallback.
        throw IllegalArgumentException("Required argument \"check_sms_key\" is missing and does not have an android:defaultValue")
      }
      return CheckSmsFragmentArgs(__checkSmsKey)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CheckSmsFragmentArgs {
      val __checkSmsKey : CheckSmsParameters?
      if (savedStateHandle.contains("check_sms_key")) {
        if (Parcelable::class.java.isAssignableFrom(CheckSmsParameters::class.java) ||
            Serializable::class.java.isAssignableFrom(CheckSmsParameters::class.java)) {
          __checkSmsKey = savedStateHandle["check_sms_key"]
        } else {
          throw UnsupportedOperationException(CheckSmsParameters::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__checkSmsKey == null) {
          throw IllegalArgumentException("Argument \"check_sms_key\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"check_sms_key\" is missing and does not have an android:defaultValue")
      }
      return CheckSmsFragmentArgs(__checkSmsKey)
    }
  }
}
