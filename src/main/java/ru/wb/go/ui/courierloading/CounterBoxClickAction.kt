/*
 * Function object that forwards each invocation to the view model's counter-box handler.
 */
package ru.wb.go.ui.courierloading

class CounterBoxClickAction(private val viewModel: CourierLoadingScanViewModel) : Function0<Unit> {
    override fun invoke() = viewModel.onCounterBoxClicked()
}
