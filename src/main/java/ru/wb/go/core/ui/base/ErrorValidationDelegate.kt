/*
 * Contract that turns a thrown exception into a dialog error, or null when the caller handles it.
 */
package ru.wb.go.core.ui.base

import ru.wb.go.core.network.exceptions.ApiErrorModel

interface ErrorValidationDelegate {

    fun validateError(
        exception: Throwable,
        codeRule: HttpExCodeRule? = null,
        apiErrorModelControlledError: ((ApiErrorModel) -> Boolean)? = null,
        apiErrorModel: ((ApiErrorModel) -> Unit) = {}
    ): BaseError?

}
