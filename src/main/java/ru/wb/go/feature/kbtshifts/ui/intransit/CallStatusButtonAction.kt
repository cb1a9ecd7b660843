/*
 * No-argument callback that calls callStatusButton(true) on the fragment's view model, read at
 * each invoke.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

class CallStatusButtonAction(private val fragment: KbtShiftsIntransitFragment): () -> Unit {
    override fun invoke() {
        fragment.viewModel.callStatusButton(true)
    }

}
