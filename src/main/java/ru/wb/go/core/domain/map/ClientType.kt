package ru.wb.go.core.domain.map

/**
 * Тип клиента
 */
enum class ClientType {
    /**
     * Выкуп
     */
    SELL,

    /**
     * Возврат
     */
    REFUND,

    /**
     * Возврат и выкуп
     */
    REFUND_AND_SELL
}
