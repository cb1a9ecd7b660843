/*
 * Holds an error code and its message as two strings.
 */
package ru.wb.go.core.network.api.refreshtoken

data class ErrorResponseMessage(
    val code: String,
    val message: String,
)
