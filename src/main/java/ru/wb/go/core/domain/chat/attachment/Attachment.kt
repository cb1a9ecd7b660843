/*
 * Sealed base for chat attachments; each subtype supplies its own Uri.
 */
package ru.wb.go.core.domain.chat.attachment

import android.net.Uri

/** Вложение сообщения чата */
sealed class Attachment(
    open val id: String?,
    open val name: String?,
    open val size: Long?,
) {
    abstract fun uriRepresentation(): Uri
}
