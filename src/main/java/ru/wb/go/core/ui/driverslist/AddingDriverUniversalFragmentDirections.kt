/*
 * Builds the navigation directions from the adding-driver screen to the driver confirmation
 * screen, carrying one AddingData argument. The companion factory wraps the value in a private
 * data class. Its arguments getter packs that value into a new Bundle under the key DriverData on
 * each read. It tries Parcelable first, then Serializable, and otherwise throws.
 */
package ru.wb.go.core.ui.driverslist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable

class AddingDriverUniversalFragmentDirections private constructor() {

  companion object {
    fun actionAddingDriverUniversalFragmentToDriverConfirmationUniversalFragment(
        DriverData: AddingData
    ): NavDirections = ActionAddingDriverUniversalFragmentToDriverConfirmationUniversalFragment(DriverData)
  }

  private data class ActionAddingDriverUniversalFragmentToDriverConfirmationUniversalFragment(
    val DriverData: AddingData
  ) : NavDirections {
    override val actionId: Int =
        ru.wb.go.core.ui.R.id.action_addingDriverUniversalFragment_to_driverConfirmationUniversalFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The check is made on the declared AddingData class rather than the instance, so every
        // call takes the same branch.
        if (Parcelable::class.java.isAssignableFrom(AddingData::class.java)) {
          result.putParcelable("DriverData", this.DriverData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddingData::class.java)) {
          result.putSerializable("DriverData", this.DriverData as Serializable)
        } else {
          throw UnsupportedOperationException(AddingData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
