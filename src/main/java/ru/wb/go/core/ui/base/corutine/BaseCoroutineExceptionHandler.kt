/*
 * Coroutine exception handler registered under the CoroutineExceptionHandler key that passes each
 * exception it receives to the given callback; launchJob installs it so that its catchBlock gets
 * failures.
 */
package ru.wb.go.core.ui.base.corutine

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

internal class BaseCoroutineExceptionHandler(private val errorCallback: (Throwable) -> Unit):
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        errorCallback(exception)
    }
}
