/*
 * Holds the required refundId argument of the refund status screen. It converts the argument to
 * and from a Bundle or a SavedStateHandle, always under the key "refundId". Reading is strict in
 * both directions: an absent key and a key mapped to null each throw IllegalArgumentException with
 * their own message, since there is no default value.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class KbtShiftsClientRefundStatusFragmentArgs(
  public val refundId: String,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("refundId", this.refundId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("refundId", this.refundId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): KbtShiftsClientRefundStatusFragmentArgs {
      // Sets this class's loader on the bundle before any value is read from it.
      bundle.setClassLoader(KbtShiftsClientRefundStatusFragmentArgs::class.java.classLoader)
      val __refundId : String?
      if (bundle.containsKey("refundId")) {
        __refundId = bundle.getString("refundId")
        // The key is present but holds null, which is rejected separately from a missing key.
        if (__refundId == null) {
          throw IllegalArgumentException("Argument \"refundId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"refundId\" is missing and does not have an android:defaultValue")
      }
      return KbtShiftsClientRefundStatusFragmentArgs(__refundId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        KbtShiftsClientRefundStatusFragmentArgs {
      val __refundId : String?
      if (savedStateHandle.contains("refundId")) {
        // The untyped handle lookup is read as String? through the declared variable type.
        __refundId = savedStateHandle["refundId"]
        if (__refundId == null) {
          throw IllegalArgumentException("Argument \"refundId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"refundId\" is missing and does not have an android:defaultValue")
      }
      return KbtShiftsClientRefundStatusFragmentArgs(__refundId)
    }
  }
}
