/*
 * Builds the initial chat UI state from the localized chat title string and an empty list.
 */
package ru.wb.go.core.ui.chat

import android.content.Context
import ru.wb.go.core.ui.R
import ru.wb.go.ui.chat.state.ChatUiState

internal fun defaultState(appContext: Context) = ChatUiState(
    appContext.getString(R.string.chat_title),
    emptyList()
)
