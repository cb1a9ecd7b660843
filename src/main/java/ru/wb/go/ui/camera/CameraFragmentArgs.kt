/*
 * Carries the camera screen's single argument, a PhotoType, under the key "camera_fragment_key"
 * and converts it to and from a Bundle or a SavedStateHandle. Each method chooses the storage form
 * by checking at run time whether PhotoType implements Parcelable or Serializable, and throws
 * UnsupportedOperationException if it implements neither. The readers also throw
 * IllegalArgumentException when the key is absent or holds null, so every instance they return has
 * a non-null key. The key string must match in all four methods, or a value written by one cannot
 * be found by another.
 */
package ru.wb.go.ui.camera

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

import ru.wb.go.core.domain.photo.PhotoType

data class CameraFragmentArgs(
    val cameraFragmentKey: PhotoType,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both is stored as Parcelable; an
        // enum type would take the Serializable branch, since java.lang.Enum implements
        // Serializable.
        if (Parcelable::class.java.isAssignableFrom(PhotoType::class.java)) {
            result.putParcelable("camera_fragment_key", cameraFragmentKey as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PhotoType::class.java)) {
            result.putSerializable("camera_fragment_key", cameraFragmentKey as Serializable)
        } else {
            throw UnsupportedOperationException(
                PhotoType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.",
            )
        }
        return result
    }

    /**
     * Uses the same branch order and key as toBundle, so either form reads back through the
     * matching fromSavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(PhotoType::class.java)) {
            result.set("camera_fragment_key", cameraFragmentKey as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PhotoType::class.java)) {
            result.set("camera_fragment_key", cameraFragmentKey as Serializable)
        } else {
            throw UnsupportedOperationException(
                PhotoType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.",
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraFragmentArgs {
            // The Bundle uses this class loader when it unparcels stored values, so a Parcelable
            // PhotoType can be rebuilt with the app's classes.
            bundle.classLoader = CameraFragmentArgs::class.java.classLoader
            val __cameraFragmentKey : PhotoType?
            if (bundle.containsKey("camera_fragment_key")) {
                // Either interface is accepted on reading because both writers may have stored the
                // value in either form.
                if (Parcelable::class.java.isAssignableFrom(PhotoType::class.java) ||
                    Serializable::class.java.isAssignableFrom(PhotoType::class.java)) {
                    // Bundle.get returns the value in whichever form it was stored; if the stored
                    // value is not a PhotoType, the cast throws ClassCastException.
                    __cameraFragmentKey = bundle.get("camera_fragment_key") as PhotoType?
                    if (__cameraFragmentKey == null) {
                        // A key that is present but mapped to null is rejected like a missing one,
                        // because the constructor takes a non-null PhotoType.
                        throw IllegalArgumentException("Argument \"camera_fragment_key\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        PhotoType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
            } else {
                // There is no fallback value, so a destination opened without this argument fails
                // here instead of running with no photo type.
                throw IllegalArgumentException("Required argument \"camera_fragment_key\" is missing and does not have an android:defaultValue")
            }
            return CameraFragmentArgs(__cameraFragmentKey)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CameraFragmentArgs {
            val __cameraFragmentKey : PhotoType?
            if (savedStateHandle.contains("camera_fragment_key")) {
                if (Parcelable::class.java.isAssignableFrom(PhotoType::class.java) ||
                    Serializable::class.java.isAssignableFrom(PhotoType::class.java)) {
                    // Follows the same present, non-null and type checks as fromBundle, but this
                    // read does not set a class loader.
                    __cameraFragmentKey = savedStateHandle.get<PhotoType?>("camera_fragment_key")
                    if (__cameraFragmentKey == null) {
                        throw IllegalArgumentException("Argument \"camera_fragment_key\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(
                        PhotoType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"camera_fragment_key\" is missing and does not have an android:defaultValue")
            }
            return CameraFragmentArgs(__cameraFragmentKey)
        }
    }
}
