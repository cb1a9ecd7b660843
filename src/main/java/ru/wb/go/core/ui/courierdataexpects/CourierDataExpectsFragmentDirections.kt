/*
 * Builds the navigation directions used to leave the courier-data-expects screen. Two actions
 * carry no arguments and wrap a fixed action id in ActionOnlyNavDirections. The registration
 * action stores its two arguments in a private data class and builds a fresh Bundle each time its
 * arguments are read. goToOauth delegates to RegistrationNavigationDirections.
 */
package ru.wb.go.core.ui.courierdataexpects

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.RegistrationNavigationDirections
import ru.wb.go.core.ui.auth.registration.universal.domain.data.RegData

class CourierDataExpectsFragmentDirections private constructor() {
  companion object {
    fun actionCourierDataExpectsFragmentToAccessDeniedFragment(): NavDirections {
      return ActionOnlyNavDirections(R.id.action_courierDataExpectsFragment_to_accessDeniedFragment)
    }

    fun actionCourierDataExpectsFragmentToRegistrationUniversalFragment(
      correctRegistrationData: RegData?,
      formOfCooperation: String?
    ): NavDirections {
      return ActionCourierDataExpectsFragmentToRegistrationUniversalFragment(correctRegistrationData, formOfCooperation)
    }

    fun actionCourierDataExpectsFragmentToCourierDataTypeFragment(): NavDirections {
      return ActionOnlyNavDirections(R.id.action_courierDataExpectsFragment_to_courierDataTypeFragment)
    }

    fun goToOauth(): NavDirections {
      return RegistrationNavigationDirections.goToOauth()
    }
  }

  /**
   * Being a data class, two instances with equal arguments compare equal and share a hash code.
   */
  private data class ActionCourierDataExpectsFragmentToRegistrationUniversalFragment(
    val correctRegistrationData: RegData?,
    val formOfCooperation: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_courierDataExpectsFragment_to_registrationUniversalFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val bundle = Bundle()
        // The branch depends on the RegData class, not on the value, so a null
        // correctRegistrationData is still stored under the key as null; if RegData implements
        // neither interface, reading arguments throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(RegData::class.java)) {
          bundle.putParcelable("correct_registration_data", correctRegistrationData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RegData::class.java)) {
          bundle.putSerializable("correct_registration_data", correctRegistrationData as Serializable?)
        } else {
          throw UnsupportedOperationException(RegData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Stored as given, so a null form of cooperation is written as a null string entry.
        bundle.putString("form_of_cooperation", formOfCooperation)
        return bundle
      }
  }
}
