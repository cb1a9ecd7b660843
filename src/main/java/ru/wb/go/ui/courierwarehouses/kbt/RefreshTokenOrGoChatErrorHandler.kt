/*
 * Exposes the view model's error validation as a plain function that takes a Throwable.
 */
package ru.wb.go.ui.courierwarehouses.kbt

private class RefreshTokenOrGoChatErrorHandler(
    private val viewModel: CourierWarehousesKbtViewModel,
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        viewModel.performErrorValidation(e)
    }

}
