/*
 * No-argument callback that calls closeWarehouseInfoCard on the held view model.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

class CloseWarehouseInfoCardAction(private val viewModel: KbtShiftsIntransitViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.closeWarehouseInfoCard()
    }

}
