/*
 * Represents a screen as one of three states: loaded data, an error message, or loading. Error and
 * Loading use Nothing, so they fit any UIState.
 */
package ru.wb.go.core.ui.base

/**
 * Generic solution to represent UI state
 * */
sealed class UIState<out R> {
    data class Success<out T>(val data: T): UIState<T>()
    data class Error(val error: String) : UIState<Nothing>()
    object Loading: UIState<Nothing>()

    override fun toString(): String {
        return when(this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$error]"
            Loading -> "Loading"
        }
    }
}
