/*
 * Builds the navigation directions that take the in-transit screen to one of six destinations, for
 * a caller to hand to a NavController. Three destinations need no arguments and use
 * ActionOnlyNavDirections with only an action id. The other three each wrap one value in a private
 * data class, whose arguments getter puts that value into a Bundle under a fixed key. The private
 * constructor leaves the companion's factory functions as the only way to get any of these
 * objects.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.kbtshifts.R

class KbtShiftsIntransitFragmentDirections private constructor() {
    /**
     * Being a data class, two directions built with the same refundId compare equal and share a
     * hash code.
     */
    private data class ActionKbtShiftsIntransitFragmentToKbtShiftsClientRefundStatusFragment(
        val refundId: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_kbtShiftsIntransitFragment_to_kbtShiftsClientRefundStatusFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments, so changes a reader makes to
                // one Bundle do not carry into the next.
                val result = Bundle()
                // The key must match the argument name the destination reads; with any other key
                // the destination would not find refundId.
                result.putString("refundId", this.refundId)
                return result
            }
    }

    private data class ActionKbtShiftsIntransitFragmentToKbtShiftsReturnGoodsFragment(
        val officeID: Long,
    ) : NavDirections {
        override val actionId: Int = R.id.action_kbtShiftsIntransitFragment_to_kbtShiftsReturnGoodsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // officeID is stored as a long, so the destination has to read it back as a long
                // under this exact key.
                result.putLong("officeID", this.officeID)
                return result
            }
    }

    private data class ActionKbtShiftsIntransitFragmentToKbtShiftsClientRefundChoiceFragment(
        val userID: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_kbtShiftsIntransitFragment_to_kbtShiftsClientRefundChoiceFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("userID", this.userID)
                return result
            }
    }

    companion object {
        /**
         * With no arguments, the destination receives only the action id and gets no refundId,
         * officeID or userID.
         */
        public fun actionKbtShiftsIntransitFragmentToKbtShiftsScanSellFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_kbtShiftsIntransitFragment_to_kbtShiftsScanSellFragment)

        public fun actionKbtShiftsIntransitFragmentToKbtShiftsClientRefundStatusFragment(refundId: String):
            NavDirections = ActionKbtShiftsIntransitFragmentToKbtShiftsClientRefundStatusFragment(refundId)

        public fun actionKbtShiftsIntransitFragmentToKbtShiftsFinishSellFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_kbtShiftsIntransitFragment_to_kbtShiftsFinishSellFragment)

        public fun actionKbtShiftsIntransitFragmentToKbtShiftsReturnGoodsFragment(officeID: Long):
            NavDirections = ActionKbtShiftsIntransitFragmentToKbtShiftsReturnGoodsFragment(officeID)

        public fun actionKbtShiftsIntransitFragmentToKbtShiftsClientRefundChoiceFragment(userID: String): NavDirections =
            ActionKbtShiftsIntransitFragmentToKbtShiftsClientRefundChoiceFragment(userID)

        public fun actionKbtShiftsIntransitFragmentToKbtShiftsLoadingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_kbtShiftsIntransitFragment_to_kbtShiftsLoadingFragment)
    }
}
