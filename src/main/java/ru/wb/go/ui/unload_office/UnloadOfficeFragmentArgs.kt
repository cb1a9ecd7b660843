/*
 * Converts the required UnloadOfficeParams navigation argument between the typed
 * UnloadOfficeFragmentArgs object and either a Bundle or a SavedStateHandle. All four methods use
 * the same key, so a value written by toBundle is read back by fromBundle, and one written by
 * toSavedStateHandle is read back by fromSavedStateHandle. Each method chooses Parcelable or
 * Serializable storage by checking at runtime which interface UnloadOfficeParams implements, and
 * throws UnsupportedOperationException if it implements neither. The readers reject a missing key
 * or a null value with IllegalArgumentException, because the argument has no default.
 */
package ru.wb.go.ui.unload_office

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.wb.go.core.domain.courierintransit.officescanner.model.UnloadOfficeParams

data class UnloadOfficeFragmentArgs(
  val courierUnloadOfficeIdKey: UnloadOfficeParams
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is stored as
    // Parcelable and never as Serializable.
    if (Parcelable::class.java.isAssignableFrom(UnloadOfficeParams::class.java)) {
      result.putParcelable("courier_unload_office_id_key", this.courierUnloadOfficeIdKey as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UnloadOfficeParams::class.java)) {
      result.putSerializable("courier_unload_office_id_key", this.courierUnloadOfficeIdKey as Serializable)
    } else {
      throw UnsupportedOperationException(UnloadOfficeParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(UnloadOfficeParams::class.java)) {
      // The same key and the same branch order as toBundle are used, so fromSavedStateHandle reads
      // the value under the name it expects.
      result.set("courier_unload_office_id_key", this.courierUnloadOfficeIdKey as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UnloadOfficeParams::class.java)) {
      result.set("courier_unload_office_id_key", this.courierUnloadOfficeIdKey as Serializable)
    } else {
      throw UnsupportedOperationException(UnloadOfficeParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UnloadOfficeFragmentArgs {
      // The class loader is set before any read so the Bundle can rebuild a parcelled
      // UnloadOfficeParams from this app's classes.
      bundle.setClassLoader(UnloadOfficeFragmentArgs::class.java.classLoader)
      val __courierUnloadOfficeIdKey : UnloadOfficeParams?
      if (bundle.containsKey("courier_unload_office_id_key")) {
        if (Parcelable::class.java.isAssignableFrom(UnloadOfficeParams::class.java) ||
            Serializable::class.java.isAssignableFrom(UnloadOfficeParams::class.java)) {
          // bundle.get returns the stored value whether it was put as Parcelable or Serializable.
          // The cast to a nullable type lets a stored null pass here, so the check below reports
          // it with its own message.
          __courierUnloadOfficeIdKey = bundle.get("courier_unload_office_id_key") as UnloadOfficeParams?
        } else {
          throw UnsupportedOperationException(UnloadOfficeParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is reported separately from a key that is absent.
        if (__courierUnloadOfficeIdKey == null) {
          throw IllegalArgumentException("Argument \"courier_unload_office_id_key\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"courier_unload_office_id_key\" is missing and does not have an android:defaultValue")
      }
      return UnloadOfficeFragmentArgs(__courierUnloadOfficeIdKey)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UnloadOfficeFragmentArgs {
      val __courierUnloadOfficeIdKey : UnloadOfficeParams?
      if (savedStateHandle.contains("courier_unload_office_id_key")) {
        if (Parcelable::class.java.isAssignableFrom(UnloadOfficeParams::class.java) ||
            Serializable::class.java.isAssignableFrom(UnloadOfficeParams::class.java)) {
          // The same presence, type and null checks as fromBundle are applied to the value stored
          // in the handle.
          __courierUnloadOfficeIdKey = savedStateHandle.get<UnloadOfficeParams?>("courier_unload_office_id_key")
        } else {
          throw UnsupportedOperationException(UnloadOfficeParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__courierUnloadOfficeIdKey == null) {
          throw IllegalArgumentException("Argument \"courier_unload_office_id_key\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"courier_unload_office_id_key\" is missing and does not have an android:defaultValue")
      }
      return UnloadOfficeFragmentArgs(__courierUnloadOfficeIdKey)
    }
  }
}
