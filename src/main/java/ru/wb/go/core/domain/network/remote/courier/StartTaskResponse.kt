package ru.wb.go.core.domain.network.remote.courier

/**
 * Ответ на начало погрузки.
 */
data class StartTaskResponse(
    val startedAt: String?,
)
