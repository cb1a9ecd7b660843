/*
 * Carries one required CompleteKbtDeliveryParameters value as navigation arguments and converts it
 * to and from a Bundle or a SavedStateHandle under the key "CompleteKbtDeliveryParameters".
 * Writing checks whether the parameter type implements Parcelable, then Serializable, stores the
 * value with the matching call, and throws UnsupportedOperationException if it implements neither.
 * Reading checks that the key exists and that the stored value is non-null, and throws
 * IllegalArgumentException otherwise. A round trip through toBundle and fromBundle, or through the
 * SavedStateHandle pair, works only while both sides use the same key string.
 */
package ru.wb.go.ui.kbt.finish

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class GoodsFinishSellFragmentArgs(
    val CompleteKbtDeliveryParameters: CompleteKbtDeliveryParameters
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared type, not the runtime object, so every call takes the same
        // branch; Parcelable is tried first, so a type implementing both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(
                CompleteKbtDeliveryParameters::class.java
            )
        ) {
            result.putParcelable(
                "CompleteKbtDeliveryParameters", this.CompleteKbtDeliveryParameters as Parcelable
            )
        } else if (Serializable::class.java.isAssignableFrom(
                CompleteKbtDeliveryParameters::class.java
            )
        ) {
            result.putSerializable(
                "CompleteKbtDeliveryParameters",
                this.CompleteKbtDeliveryParameters as Serializable
            )
        } else {
            throw UnsupportedOperationException(
                CompleteKbtDeliveryParameters::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }

        return result
    }


    /**
     * Mirrors toBundle but stores into a fresh SavedStateHandle; the two branches differ only in
     * the static cast passed to set.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(
                CompleteKbtDeliveryParameters::class.java
            )
        ) {
            result.set(
                "CompleteKbtDeliveryParameters", this.CompleteKbtDeliveryParameters as Parcelable
            )
        } else if (Serializable::class.java.isAssignableFrom(
                CompleteKbtDeliveryParameters::class.java
            )
        ) {
            result.set(
                "CompleteKbtDeliveryParameters",
                this.CompleteKbtDeliveryParameters as Serializable
            )
        } else {
            throw UnsupportedOperationException(
                CompleteKbtDeliveryParameters::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }

        return result
    }


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GoodsFinishSellFragmentArgs {
            // Sets the class loader before any read so that a Parcelable value can be unmarshalled
            // with the loader that loaded this class.
            bundle.classLoader = GoodsFinishSellFragmentArgs::class.java.classLoader
            // A missing key is rejected before the type check because the argument has no default
            // value to fall back on.
            if (!bundle.containsKey("CompleteKbtDeliveryParameters")) {
                throw IllegalArgumentException("Required argument \"CompleteKbtDeliveryParameters\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(
                    CompleteKbtDeliveryParameters::class.java
                ) && !Serializable::class.java.isAssignableFrom(
                    CompleteKbtDeliveryParameters::class.java
                )
            ) {
                throw UnsupportedOperationException(
                    CompleteKbtDeliveryParameters::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            } else {
                // The raw value is cast to the nullable type, so a stored null passes the cast and
                // is caught by the null check below, while a value of another type fails with
                // ClassCastException.
                val CompleteKbtDeliveryParameters =
                    bundle.get("CompleteKbtDeliveryParameters") as CompleteKbtDeliveryParameters?
                if (CompleteKbtDeliveryParameters == null) {
                    throw IllegalArgumentException("Argument \"CompleteKbtDeliveryParameters\" is marked as non-null but was passed a null value.")
                } else {
                    return GoodsFinishSellFragmentArgs(CompleteKbtDeliveryParameters)
                }
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GoodsFinishSellFragmentArgs {
            // Applies the same checks as fromBundle: a missing key and a null value both raise
            // IllegalArgumentException.
            if (!savedStateHandle.contains("CompleteKbtDeliveryParameters")) {
                throw IllegalArgumentException("Required argument \"CompleteKbtDeliveryParameters\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(
                    CompleteKbtDeliveryParameters::class.java
                ) && !Serializable::class.java.isAssignableFrom(
                    CompleteKbtDeliveryParameters::class.java
                )
            ) {
                throw UnsupportedOperationException(
                    CompleteKbtDeliveryParameters::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            } else {
                val CompleteKbtDeliveryParameters =
                    savedStateHandle.get<CompleteKbtDeliveryParameters?>("CompleteKbtDeliveryParameters")
                if (CompleteKbtDeliveryParameters == null) {
                    throw IllegalArgumentException("Argument \"CompleteKbtDeliveryParameters\" is marked as non-null but was passed a null value")
                } else {
                    return GoodsFinishSellFragmentArgs(CompleteKbtDeliveryParameters)
                }
            }
        }
    }
}
