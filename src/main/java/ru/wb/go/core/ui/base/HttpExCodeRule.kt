/*
 * Matches HTTP status and body error code to a custom title.
 */
package ru.wb.go.core.ui.base

data class HttpExCodeRule(
    val code: Int,
    val errorCode: String,
    val msgOut: String
)
