/*
 * Builds the navigation action from the SMS check screen to the universal registration screen. It
 * packs an optional RegData and a form-of-cooperation string into the action's Bundle. goToOauth
 * passes straight through to RegistrationNavigationDirections. The private constructor leaves the
 * companion factories as the only entry points.
 */
package ru.wb.go.core.ui.auth.registration

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.RegistrationNavigationDirections
import ru.wb.go.core.ui.auth.registration.universal.domain.data.RegData

class CheckRegSmsFragmentDirections private constructor() {
  private data class ActionCheckSmsFragmentToRegistrationUniversalFragment(
    val correctRegistrationData: RegData?,
    val formOfCooperation: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_checkSmsFragment_to_registrationUniversalFragment

    /**
     * The getter builds a new Bundle on each read, so changes made to one returned Bundle do not
     * reach later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RegData::class.java)) {
          // Unlike CheckRegSmsFragmentArgs, this accepts null: the nullable cast stores null under
          // the key instead of throwing.
          result.putParcelable("correct_registration_data", this.correctRegistrationData as
              Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RegData::class.java)) {
          result.putSerializable("correct_registration_data", this.correctRegistrationData as
              Serializable?)
        } else {
          throw UnsupportedOperationException(RegData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null formOfCooperation is still written, so the key is present but holds null.
        result.putString("form_of_cooperation", this.formOfCooperation)
        return result
      }
  }

  companion object {
    fun actionCheckSmsFragmentToRegistrationUniversalFragment(correctRegistrationData: RegData?,
        formOfCooperation: String?): NavDirections =
        ActionCheckSmsFragmentToRegistrationUniversalFragment(correctRegistrationData,
        formOfCooperation)

    fun goToOauth(): NavDirections = RegistrationNavigationDirections.goToOauth()
  }
}
