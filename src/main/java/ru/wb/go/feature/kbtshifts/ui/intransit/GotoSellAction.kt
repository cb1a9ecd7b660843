/*
 * No-argument callback that calls gotoSell on the held view model.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

class GotoSellAction(private val viewModel: KbtShiftsIntransitViewModel): () -> Unit {
    override fun invoke() {
        viewModel.gotoSell()
    }

}
