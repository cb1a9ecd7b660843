/*
 * No-argument callback that forwards a navigator click to the view model's onNavigatorClick.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

class NavigatorClickAction(private val viewModel: KbtShiftsIntransitViewModel): () -> Unit {
    override fun invoke() {
        viewModel.onNavigatorClick()
    }

}
