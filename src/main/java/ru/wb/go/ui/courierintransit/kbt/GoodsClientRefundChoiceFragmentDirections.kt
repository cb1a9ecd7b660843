/*
 * Builds the navigation action from the refund-choice screen to the refund-status screen. It packs
 * refundId under the key "refundId", which the status screen's argument class reads back.
 */
package ru.wb.go.ui.courierintransit.kbt

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.wb.go.R

/**
 * The private constructor means callers only reach the action through the companion factory.
 */
public class GoodsClientRefundChoiceFragmentDirections private constructor() {
  private data class ActionClientRefundChoiceFragmentToClientRefundStatusFragment(
    public val refundId: String
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_clientRefundChoiceFragment_to_clientRefundStatusFragment

    /**
     * A new bundle is built on each read of arguments; it is not cached.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("refundId", this.refundId)
        return result
      }
  }

  public companion object {
    public fun actionClientRefundChoiceFragmentToClientRefundStatusFragment(refundId: String):
        NavDirections = ActionClientRefundChoiceFragmentToClientRefundStatusFragment(refundId)
  }
}
