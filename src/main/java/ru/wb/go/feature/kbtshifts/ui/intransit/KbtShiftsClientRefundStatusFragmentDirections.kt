/*
 * Supplies the argument-free action from the refund status screen back to the in-transit screen.
 * ActionOnlyNavDirections carries just the action id, with an empty argument bundle.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.kbtshifts.R

class KbtShiftsClientRefundStatusFragmentDirections private constructor() {
  companion object {
    public fun actionKbtShiftsClientRefundStatusFragmentToKbtShiftsIntransitFragment():
        NavDirections = ActionOnlyNavDirections(R.id.action_kbtShiftsClientRefundStatusFragment_to_kbtShiftsIntransitFragment)
  }
}
