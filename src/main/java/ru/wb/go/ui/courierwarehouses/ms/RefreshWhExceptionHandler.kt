/*
 * Coroutine exception handler that forwards each uncaught exception to the view model's
 * performErrorValidation. It is stored under the CoroutineExceptionHandler key, so coroutines
 * started with it in their context find it.
 */
package ru.wb.go.ui.courierwarehouses.ms

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class RefreshWhExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: CourierWarehousesMsViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The coroutine context argument is not used.
        model.performErrorValidation(exception)
    }
}
