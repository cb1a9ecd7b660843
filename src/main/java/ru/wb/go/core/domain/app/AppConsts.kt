/*
 * Shared constants: the HTTP status codes 200, 400 and 403, and several uppercase error-code
 * strings.
 */
package ru.wb.go.core.domain.app

object AppConsts {
    const val APP_PACKAGE = "package"

    const val HTTP_FORBIDDEN = 403

    const val PHONE_IS_UNEXPECTED = "PHONE_IS_UNEXPECTED"

    const val SERVICE_CODE_OK = 200
    const val SERVICE_CODE_BAD_REQUEST = 400

    const val REFRESH_TOKEN_INVALID = "REFRESH_TOKEN_INVALID"
    const val TASKS_BANNED = "TASKS_BANNED"
}
