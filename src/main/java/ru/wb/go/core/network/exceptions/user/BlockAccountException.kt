/*
 * Exception for a blocked account; its message defaults to ERROR_TEXT.
 */
package ru.wb.go.core.network.exceptions.user

class BlockAccountException(
    override val message: String = ERROR_TEXT
) : Exception() {

    companion object {
        private const val ERROR_TEXT = "Account is blocked"
    }
}
