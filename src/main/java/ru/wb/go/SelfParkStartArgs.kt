/*
 * Carries the single SelfParkInfo navigation argument under the "orderInfo" key and converts it to
 * and from a Bundle or a SavedStateHandle. Each direction checks at runtime whether SelfParkInfo
 * implements Parcelable or Serializable and picks the matching storage. If it implements neither,
 * UnsupportedOperationException is thrown. Reading requires the key to be present and mapped to a
 * non-null value, otherwise IllegalArgumentException is thrown. The writers always set the key, so
 * their output always satisfies the readers.
 */
package ru.wb.go

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.wb.go.core.domain.network.entity.selfpark.SelfParkInfo

data class SelfParkStartArgs(
    val orderInfo: SelfParkInfo,
) : NavArgs {
    fun toBundle() = Bundle().apply {
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SelfParkInfo::class.java)) {
            putParcelable("orderInfo", orderInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelfParkInfo::class.java)) {
            putSerializable("orderInfo", orderInfo as Serializable)
        } else {
            throw UnsupportedOperationException(
                SelfParkInfo::class.java.name + " must implement Parcelable or Serializable or must" +
                        " be an Enum."
            )
        }
    }

    /**
     * Mirrors toBundle with the same type checks and exceptions, but writes into the handle's
     * key-value map.
     */
    fun toSavedStateHandle() = SavedStateHandle().apply {
        if (Parcelable::class.java.isAssignableFrom(SelfParkInfo::class.java)) {
            this["orderInfo"] = orderInfo as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(SelfParkInfo::class.java)) {
            this["orderInfo"] = orderInfo as Serializable
        } else {
            throw UnsupportedOperationException(
                SelfParkInfo::class.java.name + " must implement Parcelable or Serializable or must" +
                        " be an Enum."
            )
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelfParkStartArgs {
            // Uses the app's class loader so the Bundle can unmarshal the app-defined SelfParkInfo
            // class.
            bundle.classLoader = SelfParkStartArgs::class.java.classLoader
            val __orderInfo : SelfParkInfo?
            if (bundle.containsKey("orderInfo")) {
                if (Parcelable::class.java.isAssignableFrom(SelfParkInfo::class.java) ||
                    Serializable::class.java.isAssignableFrom(SelfParkInfo::class.java)) {
                    // bundle.get returns the stored object whether it was put as Parcelable or
                    // Serializable, so one cast covers both write branches of toBundle.
                    __orderInfo = bundle.get("orderInfo") as SelfParkInfo?
                } else {
                    throw UnsupportedOperationException(
                        SelfParkInfo::class.java.name + " must implement Parcelable or" +
                                " Serializable or must be an Enum."
                    )
                }
                // A key that is present but mapped to null still fails, because the orderInfo
                // property is non-nullable.
                if (__orderInfo == null) {
                    throw IllegalArgumentException("Argument \"orderInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderInfo\" is missing and does" +
                        " not have an android:defaultValue")
            }
            // The null check above lets the compiler smart-cast the nullable local to the non-null
            // constructor parameter.
            return SelfParkStartArgs(__orderInfo)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelfParkStartArgs {
            val __orderInfo : SelfParkInfo?
            if (savedStateHandle.contains("orderInfo")) {
                if (Parcelable::class.java.isAssignableFrom(SelfParkInfo::class.java) ||
                    Serializable::class.java.isAssignableFrom(SelfParkInfo::class.java)) {
                    __orderInfo = savedStateHandle["orderInfo"]
                } else {
                    throw UnsupportedOperationException(
                        SelfParkInfo::class.java.name + " must implement Parcelable or" +
                                " Serializable or must be an Enum."
                    )
                }
                if (__orderInfo == null) {
                    throw IllegalArgumentException("Argument \"orderInfo\" is marked as non-null but" +
                            " was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderInfo\" is missing and does" +
                        " not have an android:defaultValue")
            }
            return SelfParkStartArgs(__orderInfo)
        }
    }
}
