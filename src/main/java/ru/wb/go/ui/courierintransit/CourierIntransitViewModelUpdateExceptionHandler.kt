/*
 * Coroutine exception handler tied to a CourierIntransitViewModel. Once it is installed in a
 * coroutine context, any uncaught failure goes to the model's error validation and is then logged.
 */
package ru.wb.go.ui.courierintransit

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class CourierIntransitViewModelUpdateExceptionHandler(
    private val model: CourierIntransitViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.performErrorValidation(exception)
        // This runs after validation and uses the model's screen tag, with the exception's string
        // form in the message.
        model.sendYaSingleLog(
            model.screenTAG,
            "Exception при переходе на CourierIntransitFragment $exception"
        )
    }
}
