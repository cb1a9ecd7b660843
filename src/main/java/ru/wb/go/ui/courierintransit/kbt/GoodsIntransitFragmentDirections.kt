/*
 * Builds the navigation actions that lead away from the in-transit screen. Each factory method in
 * the companion returns a NavDirections with a fixed action id and, where the target screen needs
 * input, a Bundle of arguments. The action that takes no input reuses ActionOnlyNavDirections. The
 * four others are private data classes whose arguments getter builds a fresh Bundle on every read,
 * keyed by the parameter name, so each target screen must read the same key.
 */
package ru.wb.go.ui.courierintransit.kbt

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import java.io.Serializable

import ru.wb.go.R
import ru.wb.go.ui.kbt.finish.CompleteKbtDeliveryParameters

/**
 * The private constructor blocks instances, so the companion methods are the only way in.
 */
public class GoodsIntransitFragmentDirections private constructor() {
  public companion object {
    public fun actionKbtIntransitFragmentToKbtScanSellFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_kbtIntransitFragment_to_kbtScanSellFragment)

    /**
     * The parameter is named after its type, and that name is also its Bundle key.
     */
    public fun actionKbtIntransitFragmentToKbtFinishSellFragment(CompleteKbtDeliveryParameters:
        CompleteKbtDeliveryParameters): NavDirections = ActionKbtIntransitFragmentToKbtFinishSellFragment(CompleteKbtDeliveryParameters)

    public fun actionKbtIntransitFragmentToClientRefundStatusFragment(refundId: String):
        NavDirections = ActionKbtIntransitFragmentToClientRefundStatusFragment(refundId)

    public fun actionKbtIntransitFragmentToClientRefundChoiceFragment(userId: String):
        NavDirections = ActionKbtIntransitFragmentToClientRefundChoiceFragment(userId)

    public fun actionKbtIntransitFragmentToKbtReturnGoodsFragment(orderId: String): NavDirections
        = ActionKbtIntransitFragmentToKbtReturnGoodsFragment(orderId)
  }

  /**
   * Being a data class, two directions holding equal parameters compare equal.
   */
  private data class ActionKbtIntransitFragmentToKbtFinishSellFragment(
    public val CompleteKbtDeliveryParameters: CompleteKbtDeliveryParameters,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_kbtIntransitFragment_to_kbtFinishSellFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The runtime class of the argument decides how it is stored
        if (Parcelable::class.java.isAssignableFrom(this.CompleteKbtDeliveryParameters::class.java)) {
          // Parcelable is tested first, so a type that implements both interfaces is stored as
          // Parcelable.
          result.putParcelable("CompleteKbtDeliveryParameters",
              this.CompleteKbtDeliveryParameters as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(this.CompleteKbtDeliveryParameters::class.java))
            {
          result.putSerializable("CompleteKbtDeliveryParameters",
              this.CompleteKbtDeliveryParameters as Serializable)
        } else {
          // A type that is neither fails here, when arguments is read, not when the direction
          // object is built.
          throw UnsupportedOperationException(this.CompleteKbtDeliveryParameters::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Wraps a refund id for the refund status screen.
   */
  private data class ActionKbtIntransitFragmentToClientRefundStatusFragment(
    public val refundId: String,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_kbtIntransitFragment_to_clientRefundStatusFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The id is stored unchanged under the key refundId.
        result.putString("refundId", this.refundId)
        return result
      }
  }

  /**
   * Wraps a user id for the refund choice screen.
   */
  private data class ActionKbtIntransitFragmentToClientRefundChoiceFragment(
    public val userId: String,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_kbtIntransitFragment_to_clientRefundChoiceFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The target reads this value under the key userId.
        result.putString("userId", this.userId)
        return result
      }
  }

  /**
   * Wraps an order id for the goods return screen.
   */
  private data class ActionKbtIntransitFragmentToKbtReturnGoodsFragment(
    public val orderId: String,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_kbtIntransitFragment_to_kbtReturnGoodsFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The target reads this value under the key orderId.
        result.putString("orderId", this.orderId)
        return result
      }
  }
}
