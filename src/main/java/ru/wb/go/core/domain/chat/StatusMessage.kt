package ru.wb.go.core.domain.chat

enum class StatusMessage {
    /**
     * The message was not delivered to the recipient.
     */
    ERROR,

    /**
     * The message was delivered to the recipient. But may not have been read yet.
     */
    DELIVERED,

    SENT,

    SENDING,

    /**
     * The recipient has read the message.
     */
    READ
}
