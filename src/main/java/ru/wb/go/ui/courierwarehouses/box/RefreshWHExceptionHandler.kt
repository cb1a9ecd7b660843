/*
 * CoroutineExceptionHandler element that sends each uncaught coroutine exception to the view
 * model's performErrorValidation.
 */
package ru.wb.go.ui.courierwarehouses.box

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Registered under CoroutineExceptionHandler.Key, so coroutines find it in their context when an
 * exception goes uncaught.
 */
@Suppress("SpellCheckingInspection")
class RefreshWHExceptionHandler(key: CoroutineExceptionHandler.Key, private val viewModel: CourierWarehousesBoxViewModel) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        @Suppress("PLUGIN_WARNING")
        viewModel.performErrorValidation(exception)
    }
}
