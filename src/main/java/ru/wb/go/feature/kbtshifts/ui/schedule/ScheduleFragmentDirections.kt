/*
 * Supplies argument-free NavDirections for the single schedule-screen action in R, so callers
 * never need an instance of this class.
 */
package ru.wb.go.feature.kbtshifts.ui.schedule

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.example.kbtshifts.R

class ScheduleFragmentDirections private constructor() {
  companion object {
    fun actionScheduleFragmentToScheduleWarehouseKbtFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_scheduleFragment_to_scheduleWarehouseKbtFragment)
  }
}
