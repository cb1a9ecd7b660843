/*
 * No-argument callback that just calls refreshWH on the fragment's view model.
 */
package ru.wb.go.ui.courierwarehouses.box

internal class RefreshWarehousesLambda(
    private val fragment: CourierWarehousesBoxFragment
) : Function0<Unit> {

    override fun invoke() {
        fragment.viewModel.refreshWH()
    }

}
