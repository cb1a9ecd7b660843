/*
 * No-argument callback that calls confirmFollowToClient on the held view model.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

class ConfirmFollowToClientAction(private val viewModel: KbtShiftsIntransitViewModel): () -> Unit {
    override fun invoke() {
        viewModel.confirmFollowToClient()
    }

}
