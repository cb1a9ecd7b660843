/*
 * Provides the argument-free navigation action from the loading fragment to
 * kbtShiftsIntransitFragment, and the class itself cannot be instantiated.
 */
package ru.wb.go.feature.kbtshifts.ui.loading

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.kbtshifts.R

class KbtShiftsLoadingFragmentDirections private constructor() {
  companion object {
    fun actionKbtShiftsLoadingFragmentToKbtShiftsIntransitFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_kbtShiftsLoadingFragment_to_kbtShiftsIntransitFragment)
  }
}
