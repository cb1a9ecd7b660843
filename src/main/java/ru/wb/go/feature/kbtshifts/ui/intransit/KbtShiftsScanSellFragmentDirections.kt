/*
 * Builds navigation directions from the scan-sell screen, each wrapping a fixed action id with no
 * arguments, leading either to the sell screen or to the in-transit screen.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.example.kbtshifts.R

/**
 * The private constructor leaves the companion's functions as the only way to get these
 * directions.
 */
class KbtShiftsScanSellFragmentDirections private constructor() {
  companion object {
    public fun actionKbtShiftsScanSellFragmentToKbtShiftsSellFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_kbtShiftsScanSellFragment_to_kbtShiftsSellFragment)

    public fun actionKbtShiftsScanSellFragmentToKbtShiftsIntransitFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_kbtShiftsScanSellFragment_to_kbtShiftsIntransitFragment)
  }
}
