/*
 * Callback that hides the order info view and shows the client follow card layout, reading the
 * binding from the provider on each call rather than holding it.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import com.example.kbtshifts.databinding.KbtShiftsIntransitFragmentBinding

import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.show

class SwitchToClientFollowCardAction(private val ui: () -> KbtShiftsIntransitFragmentBinding): () -> Unit {
    override fun invoke() {
        ui().orderInfo.hide()
        ui().clientFollowCardLayout.root.show()
    }

}
