/*
 * Converts two navigation arguments, a nullable RegData and a nullable form-of-cooperation string,
 * between a typed object and either a Bundle or a SavedStateHandle. toBundle and
 * toSavedStateHandle write both values under the keys correct_registration_data and
 * form_of_cooperation. fromBundle and fromSavedStateHandle read them back under the same keys, so
 * those strings must stay identical across all four methods. Both readers require each key to be
 * present, even though the stored value may be null.
 */
package ru.wb.go.core.ui.auth.registration.universal.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.wb.go.core.ui.auth.registration.universal.domain.data.RegData

data class UniversalRegistrationFragmentArgs(
  val correctRegistrationData: RegData?,
  val formOfCooperation: String?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The branch is picked from RegData's class, not from the value, so a null
    // correctRegistrationData is still stored under its key; if RegData is neither Parcelable nor
    // Serializable, every call throws.
    if (Parcelable::class.java.isAssignableFrom(RegData::class.java)) {
      result.putParcelable("correct_registration_data",
          this.correctRegistrationData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(RegData::class.java)) {
      result.putSerializable("correct_registration_data",
          this.correctRegistrationData as Serializable?)
    } else {
      throw UnsupportedOperationException(RegData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The string is written even when null, so the containsKey check in fromBundle still finds the
    // key.
    result.putString("form_of_cooperation", this.formOfCooperation)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(RegData::class.java)) {
      result.set("correct_registration_data", this.correctRegistrationData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(RegData::class.java)) {
      result.set("correct_registration_data", this.correctRegistrationData as Serializable?)
    } else {
      throw UnsupportedOperationException(RegData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("form_of_cooperation", this.formOfCooperation)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UniversalRegistrationFragmentArgs {
      // The Bundle needs a class loader that can see RegData before it can rebuild a Parcelable
      // value from parcelled data.
      bundle.classLoader = UniversalRegistrationFragmentArgs::class.java.classLoader
      val __correctRegistrationData : RegData?
      if (bundle.containsKey("correct_registration_data")) {
        if (Parcelable::class.java.isAssignableFrom(RegData::class.java) ||
            Serializable::class.java.isAssignableFrom(RegData::class.java)) {
          // get returns an untyped value, so if something other than a RegData was stored under
          // this key, the cast throws ClassCastException.
          __correctRegistrationData = bundle.get("correct_registration_data") as RegData?
        } else {
          throw UnsupportedOperationException(RegData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"correct_registration_data\" is missing and does not have an android:defaultValue")
      }
      val __formOfCooperation : String?
      if (bundle.containsKey("form_of_cooperation")) {
        __formOfCooperation = bundle.getString("form_of_cooperation")
      } else {
        throw IllegalArgumentException("Required argument \"form_of_cooperation\" is missing and does not have an android:defaultValue")
      }
      return UniversalRegistrationFragmentArgs(__correctRegistrationData, __formOfCooperation)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        UniversalRegistrationFragmentArgs {
      val __correctRegistrationData : RegData?
      if (savedStateHandle.contains("correct_registration_data")) {
        if (Parcelable::class.java.isAssignableFrom(RegData::class.java) ||
            Serializable::class.java.isAssignableFrom(RegData::class.java)) {
          __correctRegistrationData = savedStateHandle.get<RegData?>("correct_registration_data")
        } else {
          throw UnsupportedOperationException(RegData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"correct_registration_data\" is missing and does not have an android:defaultValue")
      }
      val __formOfCooperation : String?
      if (savedStateHandle.contains("form_of_cooperation")) {
        // The indexed get infers the String type from the declared variable.
        __formOfCooperation = savedStateHandle["form_of_cooperation"]
      } else {
        throw IllegalArgumentException("Required argument \"form_of_cooperation\" is missing and does not have an android:defaultValue")
      }
      return UniversalRegistrationFragmentArgs(__correctRegistrationData, __formOfCooperation)
    }
  }
}
