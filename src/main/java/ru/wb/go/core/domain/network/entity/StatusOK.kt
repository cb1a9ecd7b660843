package ru.wb.go.core.domain.network.entity

/** Состояние транзакции: statusOK с сервера null, true или false. */
enum class StatusOK {
    IsProcessing,
    IsComplete,
    IsRejected,
}
