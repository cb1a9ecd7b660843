/*
 * Builds the argument-free navigation action from the return-goods screen to the in-transit
 * screen. The private constructor leaves the companion function as the only entry point.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.kbtshifts.R

class KbtShiftsReturnGoodsFragmentDirections private constructor() {
    companion object {
        fun actionKbtShiftsReturnGoodsFragmentToKbtShiftsIntransitFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_kbtShiftsReturnGoodsFragment_to_kbtShiftsIntransitFragment)
    }
}
