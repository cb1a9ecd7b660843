/*
 * Sealed result that holds either no value (Empty) or a value (Success.data).
 */
package ru.wb.go.core.db

sealed class Optional<T> {
    class Empty<T> : Optional<T>()
    class Success<T>(val data: T) : Optional<T>()
}
