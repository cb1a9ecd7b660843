package ru.wb.go.core.network.exceptions

/**
 * Тело ответа сервера с ошибкой: {"error": {"code": ..., "message": ..., "data": {"ttl": ...}}}.
 */
data class ApiErrorModel(
    val error: Error?,
) {
    data class Error(
        val code: String?,
        val message: String?,
        val data: Data?,
    )

    data class Data(
        val ttl: Int?,
    )
}
