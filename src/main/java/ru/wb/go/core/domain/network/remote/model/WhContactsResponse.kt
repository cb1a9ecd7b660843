/*
 * Holds a contacts reply: description, phones as numbers, and work time, each nullable.
 */
package ru.wb.go.core.domain.network.remote.model

data class WhContactsResponse(
    val description: String?,
    val phones: List<Long>?,
    val workTime: String?
)
