/*
 * Represents a token result as either a resource with its subject and extra claims, or an error
 * message.
 */
package ru.wb.go.core.utils.managers.network.token

sealed class TokenData {
    data class TokenResource(val sub: String, val extra: Extra? = Extra()) : TokenData()
    data class ErrorToken(val errorMessage: String) : TokenData()
}
