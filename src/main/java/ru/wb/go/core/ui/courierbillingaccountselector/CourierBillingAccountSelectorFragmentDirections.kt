/*
 * Supplies the three navigation actions that leave the account selector: to account data, to the
 * balance screen and to the completion screen. The private constructor leaves the companion
 * factories as the only entry point. Each factory returns a NavDirections whose actionId names the
 * destination and whose arguments Bundle carries any parameter under its own key. The two actions
 * that take a parameter are private data classes, so callers see only NavDirections, and two
 * actions built from equal parameters compare equal.
 */
package ru.wb.go.core.ui.courierbillingaccountselector

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.courierbillingaccountdata.CourierBillingAccountDataAmountParameters
import ru.wb.go.core.ui.courierbilllingcomplete.CourierBillingCompleteParameters

public class CourierBillingAccountSelectorFragmentDirections private constructor() {
  private data class ActionCourierBillingAccountSelectorFragmentToCourierBillingAccountDataFragment(
    public val courierBillingDataAmountKey: CourierBillingAccountDataAmountParameters,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_courierBillingAccountSelectorFragment_to_courierBillingAccountDataFragment

    /**
     * The getter runs on every read and builds a new Bundle each time. Parcelable is checked
     * before Serializable, and a parameter class of neither kind throws
     * UnsupportedOperationException when arguments is read.
     */
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CourierBillingAccountDataAmountParameters::class.java)) {
          result.putParcelable("courier_billing_data_amount_key", this.courierBillingDataAmountKey as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CourierBillingAccountDataAmountParameters::class.java)) {
          result.putSerializable("courier_billing_data_amount_key", this.courierBillingDataAmountKey as
              Serializable)
        } else {
          throw UnsupportedOperationException(CourierBillingAccountDataAmountParameters::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionCourierBillingAccountSelectorFragmentToCourierBillingCompleteFragment(
    public val courierBillingCompleteKey: CourierBillingCompleteParameters,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_courierBillingAccountSelectorFragment_to_courierBillingCompleteFragment

    /**
     * Built the same way as the account-data action, and differs only in the parameter type and
     * the courier_billing_complete_key key.
     */
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CourierBillingCompleteParameters::class.java)) {
          result.putParcelable("courier_billing_complete_key", this.courierBillingCompleteKey as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CourierBillingCompleteParameters::class.java)) {
          result.putSerializable("courier_billing_complete_key", this.courierBillingCompleteKey as
              Serializable)
        } else {
          throw UnsupportedOperationException(CourierBillingCompleteParameters::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * Wraps the parameter without checking it, so the Parcelable or Serializable check happens
     * only when arguments is read.
     */
    public fun actionCourierBillingAccountSelectorFragmentToCourierBillingAccountDataFragment(
      courierBillingDataAmountKey: CourierBillingAccountDataAmountParameters,
    ): NavDirections =
        ActionCourierBillingAccountSelectorFragmentToCourierBillingAccountDataFragment(courierBillingDataAmountKey)

    /**
     * This action carries no arguments, so ActionOnlyNavDirections is enough and its arguments
     * Bundle is empty.
     */
    public fun actionCourierBillingAccountSelectorFragmentToCourierBalanceFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_courierBillingAccountSelectorFragment_to_courierBalanceFragment)

    public fun actionCourierBillingAccountSelectorFragmentToCourierBillingCompleteFragment(
      courierBillingCompleteKey: CourierBillingCompleteParameters,
    ): NavDirections =
        ActionCourierBillingAccountSelectorFragmentToCourierBillingCompleteFragment(courierBillingCompleteKey)
  }
}
