/*
 * Builds the NavDirections that leave the universal registration screen. One leads to the SMS
 * check screen and carries a RegData, one leads to a courier agreement screen with no arguments,
 * and one reuses the Oauth route from RegistrationNavigationDirections. The private constructor
 * leaves the companion functions as the only way to get these directions.
 */
package ru.wb.go.core.ui.auth.registration.universal.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.RegistrationNavigationDirections
import ru.wb.go.core.ui.auth.registration.universal.domain.data.RegData

class UniversalRegistrationFragmentDirections private constructor() {
  private data class ActionRegistrationUniversalFragmentToCheckSmsFragment(
    val checkSmsKey: RegData
  ) : NavDirections {
    override val actionId: Int = R.id.action_registrationUniversalFragment_to_checkSmsFragment

    /**
     * A new Bundle is built on every read. Because checkSmsKey cannot be null, the casts here are
     * non-null. The receiving screen must read the value under check_sms_key.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RegData::class.java)) {
          result.putParcelable("check_sms_key", this.checkSmsKey as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RegData::class.java)) {
          result.putSerializable("check_sms_key", this.checkSmsKey as Serializable)
        } else {
          throw UnsupportedOperationException(RegData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionRegistrationUniversalFragmentToCheckSmsFragment(checkSmsKey: RegData): NavDirections =
        ActionRegistrationUniversalFragmentToCheckSmsFragment(checkSmsKey)

    /**
     * ActionOnlyNavDirections carries just the action id and an empty argument Bundle.
     */
    fun actionRegistrationUniversalFragmentToCourierAgreementFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_registrationUniversalFragment_to_courierAgreementFragment2)

    fun goToOauth(): NavDirections = RegistrationNavigationDirections.goToOauth()
  }
}
