/*
 * Carries the single required userID argument and converts it to and from a Bundle or a
 * SavedStateHandle. Both writers store it under the key "userID", and both readers look it up by
 * that key, so the key must match in all four methods. Each reader throws IllegalArgumentException
 * both when the key is absent and when it is present with a null value, so no instance is ever
 * built with a null id.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class KbtShiftsClientRefundChoiceFragmentArgs(
  val userID: String,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("userID", this.userID)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("userID", this.userID)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): KbtShiftsClientRefundChoiceFragmentArgs {
      // Points the bundle at this class's loader before any value is read from it.
      bundle.classLoader = KbtShiftsClientRefundChoiceFragmentArgs::class.java.classLoader
      val __userID : String?
      if (bundle.containsKey("userID")) {
        __userID = bundle.getString("userID")
        if (__userID == null) {
          throw IllegalArgumentException("Argument \"userID\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userID\" is missing and does not have an android:defaultValue")
      }
      return KbtShiftsClientRefundChoiceFragmentArgs(__userID)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        KbtShiftsClientRefundChoiceFragmentArgs {
      val __userID : String?
      if (savedStateHandle.contains("userID")) {
        // Reads the value back under the same key that toSavedStateHandle writes.
        __userID = savedStateHandle["userID"]
        if (__userID == null) {
          throw IllegalArgumentException("Argument \"userID\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userID\" is missing and does not have an android:defaultValue")
      }
      return KbtShiftsClientRefundChoiceFragmentArgs(__userID)
    }
  }
}
