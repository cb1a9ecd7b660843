/*
 * No-argument callback calling showClientNearCard(true) on the fragment's view model, which is
 * looked up at each invoke.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

class ShowClientNearCardAction(private val fragment: KbtShiftsIntransitFragment): () -> Unit {
    override fun invoke() {
        fragment.viewModel.showClientNearCard(true)
    }

}
