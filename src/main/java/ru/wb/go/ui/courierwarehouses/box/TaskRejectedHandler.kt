package ru.wb.go.ui.courierwarehouses.box

/**
 * Builds an error callback that passes every Throwable to performErrorValidation.
 */
fun CourierWarehousesBoxViewModel.taskRejectedHandler(): (Throwable) -> Unit = {
    performErrorValidation(it)
}
