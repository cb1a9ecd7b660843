/*
 * Holds the single isDemoMode navigation argument and converts it to and from a Bundle and a
 * SavedStateHandle under the key "isDemoMode". Both readers fall back to false when the key is
 * absent.
 */
package ru.wb.go.core.ui.select_country

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SelectCountryFragmentArgs(
  val isDemoMode: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isDemoMode", this.isDemoMode)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isDemoMode", this.isDemoMode)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SelectCountryFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = SelectCountryFragmentArgs::class.java.classLoader
      val __isDemoMode : Boolean
      // A missing key gives false, the same default as the constructor.
      if (bundle.containsKey("isDemoMode")) {
        __isDemoMode = bundle.getBoolean("isDemoMode")
      } else {
        __isDemoMode = false
      }
      return SelectCountryFragmentArgs(__isDemoMode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectCountryFragmentArgs {
      val __isDemoMode : Boolean?
      if (savedStateHandle.contains("isDemoMode")) {
        __isDemoMode = savedStateHandle["isDemoMode"]
        // If the key is present but holds null, this throws rather than falling back to the
        // default.
        if (__isDemoMode == null) {
          throw IllegalArgumentException("Argument \"isDemoMode\" of type boolean does not support null values")
        }
      } else {
        __isDemoMode = false
      }
      return SelectCountryFragmentArgs(__isDemoMode)
    }
  }
}
