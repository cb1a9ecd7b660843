/*
 * Callback that asks the view model for free return offices, passing the fragment's
 * halfHeightDisplay.
 */
package ru.wb.go.ui.courierwarehouses.box

/** Колбэк: запрос свободных пунктов возврата. */
internal class FreeReturnOfficesAction(
    private val fragment: CourierWarehousesBoxFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.getFreeReturnOffices(fragment.halfHeightDisplay)
    }
}
