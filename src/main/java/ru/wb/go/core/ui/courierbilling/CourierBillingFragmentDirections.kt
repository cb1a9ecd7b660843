/*
 * Builds the navigation directions that lead out of the courier billing screen. One action carries
 * CourierBillingAccountSelectorAmountParameters in a Bundle. The other, to the referral onboarding
 * screen, carries no arguments. The private constructor means the directions can only be obtained
 * through the companion factory functions.
 */
package ru.wb.go.core.ui.courierbilling

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.courierbillingaccountselector.CourierBillingAccountSelectorAmountParameters

class CourierBillingFragmentDirections private constructor() {
  private data class ActionCourierBalanceFragmentToCourierBillingAccountSelectorFragment(
    val courierBillingAccountSelectorAmountKey: CourierBillingAccountSelectorAmountParameters
  ) : NavDirections {
    /**
     * This is the navigation action id that the navigator resolves to the account selector
     * destination.
     */
    override val actionId: Int = R.id.action_courierBalanceFragment_to_courierBillingAccountSelectorFragment

    /**
     * A new Bundle is built each time the property is read.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The storage format depends on the parameter class at runtime. Parcelable is checked
        // first, so a class that implements both is stored as a parcelable. A class that
        // implements neither throws UnsupportedOperationException when the arguments are read, not
        // when the direction is created.
        if (Parcelable::class.java.isAssignableFrom(CourierBillingAccountSelectorAmountParameters::class.java)) {
          result.putParcelable("courier_billing_account_selector_amount_key", this.courierBillingAccountSelectorAmountKey as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CourierBillingAccountSelectorAmountParameters::class.java)) {
          result.putSerializable("courier_billing_account_selector_amount_key", this.courierBillingAccountSelectorAmountKey as Serializable)
        } else {
          throw UnsupportedOperationException(CourierBillingAccountSelectorAmountParameters::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * This wraps the parameters; nothing is serialized until arguments is read.
     */
    fun actionCourierBalanceFragmentToCourierBillingAccountSelectorFragment(courierBillingAccountSelectorAmountKey: CourierBillingAccountSelectorAmountParameters): NavDirections =
        ActionCourierBalanceFragmentToCourierBillingAccountSelectorFragment(courierBillingAccountSelectorAmountKey)

    /**
     * ActionOnlyNavDirections supplies only the action id, with an empty argument Bundle.
     */
    fun actionCourierBalanceFragmentToReferralOnBoardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_courierBalanceFragment_to_referralOnBoardFragment)
  }
}
