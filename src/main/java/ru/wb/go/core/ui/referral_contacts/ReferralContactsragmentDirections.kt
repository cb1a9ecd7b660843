/*
 * Supplies the NavDirections for moving from the referral contacts screen to the courier balance
 * screen. The class itself can't be instantiated.
 */
package ru.wb.go.core.ui.referral_contacts

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.wb.go.core.ui.R

class ReferralContactsragmentDirections private constructor() {
  companion object {
    fun actionReferralContactsFragmentToCourierBalanceFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_referralContactsFragment_to_courierBalanceFragment)
  }
}
