/*
 * Hides the order info view and shows the client follow card layout, the same switch
 * SwitchToClientFollowCardAction performs, through a binding provider.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import com.example.kbtshifts.databinding.KbtShiftsIntransitFragmentBinding

import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.show

class SwitchToClientFollowCardLayoutAction(private val ui: () -> KbtShiftsIntransitFragmentBinding) :
    () -> Unit {
    override fun invoke() {
        ui().orderInfo.hide()
        ui().clientFollowCardLayout.root.show()
    }

}
