/*
 * Holds an id and a check-number link string as an immutable value.
 */
package ru.wb.go.core.domain.network.remote.payments

data class CheckRequest(
    val id: String,
    val checkNumLink: String
)
