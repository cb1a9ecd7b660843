/*
 * Builds the navigation actions that leave the app loader screen, each pairing an action id with
 * an arguments Bundle. The constructor is private, so callers only reach these through the
 * companion's factory functions. Most factories return actions with no arguments, two wrap their
 * parameters in private data classes that build a new Bundle on every read of arguments, and
 * goToOauth hands off to LoadGraphIDDirections.
 */
package ru.wb.go.ui.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.wb.go.LoadGraphIDDirections
import ru.wb.go.R
import ru.wb.go.core.ui.auth.registration.universal.domain.data.RegData

class AppLoaderFragmentDirections private constructor() {

    /**
     * The argument is stored under the key "isDemoMode", so the destination has to read that exact
     * key; if no value is passed, false is sent.
     */
    private data class ActionAppLoaderFragmentToSelectCountryFragment2(val isDemoMode: Boolean = false) : NavDirections {
        override val actionId: Int = R.id.action_appLoaderFragment_to_selectCountryFragment2

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isDemoMode", this.isDemoMode)
                return result
            }
    }

    private data class ActionAppLoaderFragmentToRegistrationUniversalFragment(
        val correctRegistrationData: RegData?,
        val formOfCooperation: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_appLoaderFragment_to_registrationUniversalFragment

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()

                // The check looks at the RegData class, not the value, so every instance takes the
                // same branch, and Parcelable wins if both interfaces match. A null
                // correctRegistrationData is still put under the key as null. If RegData
                // implements neither interface, the exception is thrown when arguments is read,
                // not when the action is created.
                when {
                    Parcelable::class.java.isAssignableFrom(RegData::class.java) -> result.putParcelable("correct_registration_data", this.correctRegistrationData as Parcelable?)
                    Serializable::class.java.isAssignableFrom(RegData::class.java) -> result.putSerializable("correct_registration_data", this.correctRegistrationData as Serializable?)
                    else -> throw UnsupportedOperationException(RegData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A null formOfCooperation is stored as a null string rather than left out.
                result.putString("form_of_cooperation", this.formOfCooperation)

                return result
            }
    }

    companion object {

        fun actionAuthLoaderFragmentToAuthNavigation(): NavDirections = ActionOnlyNavDirections(R.id.action_authLoaderFragment_to_auth_navigation)

        fun actionAuthLoaderFragmentToCourierNavigation(): NavDirections = ActionOnlyNavDirections(R.id.action_authLoaderFragment_to_courier_navigation)

        fun actionAppLoaderFragmentToAccessDeniedFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_appLoaderFragment_to_accessDeniedFragment)

        fun actionAppLoaderFragmentToCourierDataExpectsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_appLoaderFragment_to_courierDataExpectsFragment)


        fun actionAppLoaderFragmentToCourierDataTypeFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_appLoaderFragment_to_courierDataTypeFragment)

        fun actionAppLoaderFragmentToSelectCountryFragment2(isDemoMode: Boolean = false): NavDirections = ActionAppLoaderFragmentToSelectCountryFragment2(isDemoMode)

        fun actionAppLoaderFragmentToOauthFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_appLoaderFragment_to_oauthFragment)

        fun actionAppLoaderFragmentToRegistrationUniversalFragment(
            correctRegistrationData: RegData?,
            formOfCooperation: String?,
        ): NavDirections = ActionAppLoaderFragmentToRegistrationUniversalFragment(correctRegistrationData, formOfCooperation)


        /**
         * Unlike the other factories, this one uses no loader action id and returns whatever
         * LoadGraphIDDirections.goToOauth builds.
         */
        fun goToOauth(): NavDirections = LoadGraphIDDirections.goToOauth()
    }
}
