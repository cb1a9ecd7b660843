/*
 * Maps an exception to a BaseError whose title, button text and dialog style come from the
 * resource provider. No internet, socket timeout and unknown host all give the same internet
 * dialog. An app HTTP exception shows its code and message. A retrofit HttpException is parsed
 * into an ApiErrorModel, checked against the optional HttpExCodeRule and passed to the caller's
 * callbacks. Anything else gets a generic error that quotes the exception.
 */
package ru.wb.go.core.ui.base

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException
import ru.wb.go.core.network.exceptions.ApiErrorModel
import ru.wb.go.core.network.exceptions.NoInternetException
import ru.wb.go.core.network.exceptions.UnknownAppHttpException
import ru.wb.go.core.network.exceptions.getHttpErrorMessageBody
import ru.wb.go.core.ui.ErrorDelegateResourceProvider
import ru.wb.go.core.ui.dialogs.DialogInfoStyle

/**
 * Реализации валидации и обработки ошибок.
 * Подбирает правильное сообщение из ресурсов.
 */
class ErrorValidationDelegateImpl(
    private val resourceProvider: ErrorDelegateResourceProvider
) : ErrorValidationDelegate {

    override fun validateError(
        exception: Throwable,
        codeRule: HttpExCodeRule?,
        apiErrorModelControlledError: ((ApiErrorModel) -> Boolean)?,
        apiErrorModel: ((ApiErrorModel) -> Unit)
    ): BaseError? {
        // Stays true unless apiErrorModelControlledError returns false. In that case the final
        // takeIf returns null instead of the built error.
        var withStandardHandling = true
        return when (exception) {
            is NoInternetException -> {
                BaseError(
                    title = resourceProvider.getGenericInternetTitleError(),
                    message = null,
                    buttonText = resourceProvider.getOkButton(), type = DialogInfoStyle.INTERNET
                )
            }
            is SocketTimeoutException -> {
                BaseError(
                    title = resourceProvider.getGenericInternetTitleError(),
                    message = null,
                    buttonText = resourceProvider.getOkButton(), type = DialogInfoStyle.INTERNET
                )
            }
            is UnknownHostException -> {
                BaseError(
                    title = resourceProvider.getGenericInternetTitleError(),
                    message = null,
                    buttonText = resourceProvider.getOkButton(), type = DialogInfoStyle.INTERNET
                )
            }
            is UnknownAppHttpException -> {
                val code = exception.errorCode
                // For errorCode 500 and message "fail", the text is "Code: 500" followed by a
                // newline and "fail".
                BaseError(
                    title = resourceProvider.getGenericServiceTitleError(),
                    message = "Code: $code\n" + exception.message,
                    buttonText = resourceProvider.getOkButton(), type = DialogInfoStyle.ERROR
                )
            }
            is HttpException -> {
                try {
                    // Any exception in this block, including one from parsing the body, falls to
                    // the catch below.
                    val errorModel = exception.getHttpErrorMessageBody()
                    // When a predicate is given, its result decides standard handling. Without
                    // one, apiErrorModel receives the model and handling stays on.
                    withStandardHandling = apiErrorModelControlledError?.invoke(errorModel) ?: let {
                        (apiErrorModel(errorModel))
                        true
                    }
                    // Matches only when the HTTP status and the body error code both equal the
                    // rule's values. With a null codeRule, codeRule?.code is null and cannot equal
                    // a non-null status.
                    when (codeRule?.code == exception.response()?.code() && codeRule?.errorCode == errorModel.error?.code) {
                        true -> BaseError(
                            title = codeRule?.msgOut,
                            message = null,
                            buttonText = resourceProvider.getOkButton(),
                            type = DialogInfoStyle.ERROR,
                            isBlocking = false
                        )
                        else -> BaseError(
                            title = resourceProvider.getGenericServiceTitleWithCodeError(
                                exception.response()?.code().toString()
                            ),
                            message = errorModel.error?.message,
                            buttonText = resourceProvider.getOkButton(),
                            type = DialogInfoStyle.ERROR,
                            isBlocking = exception.response()?.code() == 403 && errorModel.error?.code == DEVICE_NOT_ALLOW
                        )
                    }
                } catch (e: Exception) {
                    // Generic fallback that uses the exception's message, or an empty string if it
                    // has none.
                    BaseError(
                        title = resourceProvider.getGenericServiceTitleError(),
                        message = exception.message.orEmpty(),
                        buttonText = resourceProvider.getOkButton(), type = DialogInfoStyle.ERROR
                    )
                }

            }
            else -> BaseError(
                title = resourceProvider.getGenericServiceTitleError(),
                message = "Ошибка: $exception",
                buttonText = resourceProvider.getOkButton(), type = DialogInfoStyle.ERROR
            )
        }.takeIf { withStandardHandling }
    }

    companion object {
        /**
         * Body error code that, together with status 403, makes the dialog blocking.
         */
        private const val DEVICE_NOT_ALLOW = "DEVICE_NOT_ALLOW"
    }

}
