/*
 * Pairs a numeric task ID with a buyer ID held as a string.
 */
package ru.wb.go.core.domain.network.remote.model

data class RequestAutoCallClient (
    val taskID: Long,
    val buyerWBID: String
)
