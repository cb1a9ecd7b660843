/*
 * Chat list row holding a single Long date, compared by value as a data class.
 */
package ru.wb.go.core.domain.chat

data class DateItem(val date: Long) : ChatItemUiModel()
