/*
 * No-argument callback that runs checkValidCodeOnCallStatus on the held view model.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

class CheckValidCodeOnCallStatusAction(private val viewModel: KbtShiftsIntransitViewModel): () -> Unit {
    override fun invoke() {
        viewModel.checkValidCodeOnCallStatus()
    }

}
