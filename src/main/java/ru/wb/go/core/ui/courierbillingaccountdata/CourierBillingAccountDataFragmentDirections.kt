/*
 * Builds the navigation action from the billing account data screen to the account selector
 * screen. The public factory wraps the selector parameters in a private NavDirections. Its
 * actionId names the action, and its arguments Bundle carries the parameters under
 * courier_billing_account_selector_amount_key, which the receiving screen must read with the same
 * key.
 */
package ru.wb.go.core.ui.courierbillingaccountdata

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable

import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.courierbillingaccountselector.CourierBillingAccountSelectorAmountParameters

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class CourierBillingAccountDataFragmentDirections private constructor() {
  companion object {
    fun actionCourierBillingAccountDataFragmentToCourierBillingAccountSelectorFragment(
        courierBillingAccountSelectorAmountKey: CourierBillingAccountSelectorAmountParameters):
        NavDirections =
        ActionCourierBillingAccountDataFragmentToCourierBillingAccountSelectorFragment(courierBillingAccountSelectorAmountKey)
  }

  private data class ActionCourierBillingAccountDataFragmentToCourierBillingAccountSelectorFragment(
      val courierBillingAccountSelectorAmountKey: CourierBillingAccountSelectorAmountParameters) :
      NavDirections {
    override val actionId: Int =
        R.id.action_courierBillingAccountDataFragment_to_courierBillingAccountSelectorFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The Bundle is rebuilt on each access of arguments. The parameters go in with
        // putParcelable if their class is Parcelable, otherwise with putSerializable, and
        // otherwise the getter throws.
        if (Parcelable::class.java.isAssignableFrom(CourierBillingAccountSelectorAmountParameters::class.java)) {
          result.putParcelable("courier_billing_account_selector_amount_key",
              this.courierBillingAccountSelectorAmountKey as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CourierBillingAccountSelectorAmountParameters::class.java)) {
          result.putSerializable("courier_billing_account_selector_amount_key",
              this.courierBillingAccountSelectorAmountKey as Serializable)
        } else {
          throw UnsupportedOperationException(CourierBillingAccountSelectorAmountParameters::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
