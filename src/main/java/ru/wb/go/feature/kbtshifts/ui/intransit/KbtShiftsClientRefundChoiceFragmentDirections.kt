/*
 * Builds the navigation action from the client refund choice screen to the refund status screen.
 * It puts the chosen refundId into the argument Bundle under the key "refundId". The status
 * screen's fromBundle reads that same key, so both sides must keep the key identical.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.os.Bundle
import androidx.navigation.NavDirections
import com.example.kbtshifts.R

/**
 * Private constructor: callers get directions only through the companion factory.
 */
class KbtShiftsClientRefundChoiceFragmentDirections private constructor() {
  private data class ActionKbtShiftsClientRefundChoiceFragmentToKbtShiftsClientRefundStatusFragment(
    val refundId: String,
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_kbtShiftsClientRefundChoiceFragment_to_kbtShiftsClientRefundStatusFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("refundId", this.refundId)
        return result
      }
  }

  companion object {
    public fun actionKbtShiftsClientRefundChoiceFragmentToKbtShiftsClientRefundStatusFragment(refundId: String): NavDirections =
        ActionKbtShiftsClientRefundChoiceFragmentToKbtShiftsClientRefundStatusFragment(refundId)
  }
}
