/*
 * Gives the single argument-free navigation direction from the sell screen back to the in-transit
 * screen, built on its action id.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.example.kbtshifts.R

class KbtShiftsSellFragmentDirections private constructor() {
  companion object {
    public fun actionKbtShiftsSellFragmentToKbtShiftsIntransitFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_kbtShiftsSellFragment_to_kbtShiftsIntransitFragment)
  }
}
