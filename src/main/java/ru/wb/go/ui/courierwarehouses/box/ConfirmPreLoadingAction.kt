package ru.wb.go.ui.courierwarehouses.box

import ru.wb.go.ui.courierwarehouses.dialog.DialogPreLoadingInfoFragment

/**
 * Колбэк при подтверждении в диалоге [DialogPreLoadingInfoFragment].
 *
 * Подтверждает заказ во ViewModel без маршрута и закрывает диалог.
 */
internal class ConfirmPreLoadingAction(
    private val fragment: CourierWarehousesBoxFragment,
    private val dialog: DialogPreLoadingInfoFragment,
) : () -> Unit {

    override operator fun invoke() {
        // No route is passed, unlike ConfirmOrderAction, which passes data.route.
        fragment.viewModel.orderConfirmed()
        dialog.dismiss()
    }
}
