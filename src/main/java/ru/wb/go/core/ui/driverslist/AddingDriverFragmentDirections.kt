/*
 * Builds navigation directions to the driver confirmation destination: the companion factory wraps
 * a DriverData in a private NavDirections whose arguments Bundle stores it under the key
 * "DriverData".
 */
package ru.wb.go.core.ui.driverslist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.wb.go.core.ui.R

class AddingDriverFragmentDirections private constructor() {
  private data class ActionAddingDriverFragmentToDriverConfirmationFragment(
    val DriverData: DriverData
  ) : NavDirections {
    override val actionId: Int = R.id.action_addingDriverFragment_to_driverConfirmationFragment

    /**
     * The getter runs on each access, so every read builds a new Bundle.
     */
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
       get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type implementing both goes through
        // putParcelable; a type implementing neither makes reading arguments throw.
        if (Parcelable::class.java.isAssignableFrom(DriverData::class.java)) {
          result.putParcelable("DriverData", this.DriverData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DriverData::class.java)) {
          result.putSerializable("DriverData", this.DriverData as Serializable)
        } else
            { throw  UnsupportedOperationException(DriverData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
        return result
    }
  }

  companion object {
    fun actionAddingDriverFragmentToDriverConfirmationFragment(DriverData: DriverData): NavDirections {
      return ActionAddingDriverFragmentToDriverConfirmationFragment(DriverData)
    }
  }
}
