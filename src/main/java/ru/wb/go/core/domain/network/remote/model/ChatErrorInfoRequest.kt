package ru.wb.go.core.domain.network.remote.model

/**
 * Описание Сущности
 * Модель ошибки в чате для отправки
 */
class ChatErrorInfoRequest(
    val taskID: Long,
    val orderType: String,
    val errorType: String?,
    val code: String?,
    val text: String
)
