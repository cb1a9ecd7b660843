/*
 * Three singleton states for the search form: hidden, shown, or error.
 */
package ru.wb.go.ui.courierwarehouses.search

interface SearchFormState {

    object Invisible : SearchFormState
    object Visible : SearchFormState
    object Error : SearchFormState
}
