/*
 * Error payload wrapping one ErrorResponseMessage, read by Gson from the error key.
 */
package ru.wb.go.core.network.api.refreshtoken

data class ErrorResponse(

    val error: ErrorResponseMessage

)
