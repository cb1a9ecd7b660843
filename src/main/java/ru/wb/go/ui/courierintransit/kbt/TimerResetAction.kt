/*
 * Callback that resets timerCountState to the pair of 0L and empty text.
 */
package ru.wb.go.ui.courierintransit.kbt

internal class TimerResetAction(private val viewModel: GoodsIntransitViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.timerCountState.value = 0L to ""
    }
}
