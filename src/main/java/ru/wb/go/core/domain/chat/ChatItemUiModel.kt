/*
 * Sealed root type for every chat list row: date separators and messages.
 */
package ru.wb.go.core.domain.chat

sealed class ChatItemUiModel
