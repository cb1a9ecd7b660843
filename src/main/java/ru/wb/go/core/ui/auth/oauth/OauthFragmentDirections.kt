/*
 * Builds the navigation actions that leave the OAuth screen. The first companion factory wraps
 * optional registration data and a cooperation-form string in a private NavDirections, and that
 * object rebuilds its argument Bundle on every read. The second factory hands off to the shared
 * registration graph's directions.
 */
package ru.wb.go.core.ui.auth.oauth

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.RegistrationNavigationDirections
import ru.wb.go.core.ui.auth.registration.universal.domain.data.RegData

/**
 * With a private constructor, callers can only use the companion factories.
 */
class OauthFragmentDirections private constructor() {

    private data class ActionOauthFragmentToRegistrationUniversalFragment(
        val correctRegistrationData: RegData?,
        val formOfCooperation: String?
    ) : NavDirections {

        override val actionId: Int = R.id.action_oauthFragment_to_registrationUniversalFragment

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle get() {
            val result = Bundle()
            // RegData's type is checked at run time: Parcelable is tried first, then Serializable.
            // If it is neither, the exception surfaces only when arguments is read, not when the
            // action is created.
            if (Parcelable::class.java.isAssignableFrom(RegData::class.java)) {
                result.putParcelable("correct_registration_data", this.correctRegistrationData as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(RegData::class.java)) {
                result.putSerializable("correct_registration_data", this.correctRegistrationData as Serializable?)
            } else {
                throw UnsupportedOperationException(
                    RegData::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A null formOfCooperation is still written under its key, as a null string.
            result.putString("form_of_cooperation", this.formOfCooperation)
            return result
        }
    }

    companion object {
        fun actionOauthFragmentToRegistrationUniversalFragment(
            correctRegistrationData: RegData?,
            formOfCooperation: String?
        ): NavDirections =
            ActionOauthFragmentToRegistrationUniversalFragment(correctRegistrationData, formOfCooperation)

        fun goToOauth(): NavDirections = RegistrationNavigationDirections.goToOauth()
    }
}
