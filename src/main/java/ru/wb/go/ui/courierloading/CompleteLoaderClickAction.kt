/*
 * Function object that forwards each invocation to the view model's complete-loader handler.
 */
package ru.wb.go.ui.courierloading

class CompleteLoaderClickAction(private val viewModel: CourierLoadingScanViewModel) : Function0<Unit> {
    override fun invoke() = viewModel.onCompleteLoaderClicked()
}
