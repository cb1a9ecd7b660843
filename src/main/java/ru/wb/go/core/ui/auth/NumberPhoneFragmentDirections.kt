/*
 * Builds the navigation action from the phone-number screen to the SMS check screen, carrying
 * CheckSmsParameters. The companion factory wraps the parameters in a private NavDirections whose
 * arguments getter packs them into a new Bundle under "check_sms_key" each time it is read.
 */
package ru.wb.go.core.ui.auth

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.wb.go.core.ui.R

class NumberPhoneFragmentDirections private constructor() {
  private data class ActionAuthNumberPhoneFragmentToCheckSmsFragmentOuth(
    val checkSmsKey: CheckSmsParameters
  ) : NavDirections {
    override val actionId: Int = R.id.action_authNumberPhoneFragment_to_checkSmsFragmentOuth
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the declared class, not on the instance, so the same branch is always
        // taken. If CheckSmsParameters is neither Parcelable nor Serializable, reading arguments
        // throws.
        if (Parcelable::class.java.isAssignableFrom(CheckSmsParameters::class.java)) {
          result.putParcelable(
            "check_sms_key",
            this.checkSmsKey as Parcelable
          )
        } else if (Serializable::class.java.isAssignableFrom(CheckSmsParameters::class.java)) {
          result.putSerializable(
            "check_sms_key",
            this.checkSmsKey as Serializable
          )
        } else {
          throw UnsupportedOperationException("${CheckSmsParameters::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    public fun actionAuthNumberPhoneFragmentToCheckSmsFragmentOuth(checkSmsKey: CheckSmsParameters): NavDirections = ActionAuthNumberPhoneFragmentToCheckSmsFragmentOuth(checkSmsKey)
  }
}
