package ru.wb.go.ui.courierwarehouses.box

import ru.wb.go.ui.courierwarehouses.dialog.ConfirmOrderBottomDialogFragment

/**
 * Колбэк при подтверждении заказа в нижнем диалоге [ConfirmOrderBottomDialogFragment].
 *
 * Подтверждает заказ во ViewModel и закрывает диалог. Создаётся с данными маршрута
 * [data] и ссылкой на [dialog] для [dismiss].
 */
internal class ConfirmOrderAction(
    private val fragment: CourierWarehousesBoxFragment,
    private val data: ConfirmOrderBottomDialogFragment.ConfirmOrderData,
    private val dialog: ConfirmOrderBottomDialogFragment,
) : () -> Unit {

    override operator fun invoke() {
        // The route comes from data captured at construction. The ViewModel is called before the
        // dialog closes.
        fragment.viewModel.orderConfirmed(data.route)
        dialog.dismiss()
    }
}
