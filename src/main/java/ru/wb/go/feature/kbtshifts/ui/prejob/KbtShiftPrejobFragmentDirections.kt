/*
 * Builds the navigation directions for the two actions leaving the prejob screen, to the schedule
 * screen and to the loading screen. Neither action carries arguments, so each holds only its
 * action id.
 */
package ru.wb.go.feature.kbtshifts.ui.prejob

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.kbtshifts.R

public class KbtShiftPrejobFragmentDirections private constructor() {
  public companion object {
    public fun actionKbtShiftPrejobFragmentToScheduleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_kbtShiftPrejobFragment_to_scheduleFragment)

    public fun actionKbtShiftPrejobFragmentToKbtShiftsLoadingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_kbtShiftPrejobFragment_to_kbtShiftsLoadingFragment)
  }
}
