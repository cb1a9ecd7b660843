/*
 * Supplies the single argument-free navigation action from this finish screen to the in-transit
 * screen, wrapping its generated action id in ActionOnlyNavDirections.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.example.kbtshifts.R

class KbtShiftsFinishSellFragmentDirections private constructor() {
  companion object {
    fun actionKbtShiftsFinishSellFragmentToKbtShiftsIntransitFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_kbtShiftsFinishSellFragment_to_kbtShiftsIntransitFragment)
  }
}
