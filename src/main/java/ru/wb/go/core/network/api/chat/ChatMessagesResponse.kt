/*
 * Subclassing ArrayList fixes the element type, so Gson can read a JSON array without a TypeToken.
 */
package ru.wb.go.core.network.api.chat

class ChatMessagesResponse : ArrayList<ChatMessagesResponseItem>()
