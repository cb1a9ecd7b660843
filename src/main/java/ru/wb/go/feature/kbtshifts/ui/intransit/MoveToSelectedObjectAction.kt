/*
 * Callback taking an optional zoom level and forwarding it, null included, to
 * moveToSelectedObject.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

class MoveToSelectedObjectAction(private val viewModel: KbtShiftsIntransitViewModel) : (Float?) -> Unit {
    override fun invoke(zoom: Float?) {
        viewModel.moveToSelectedObject(zoom)
    }

}
