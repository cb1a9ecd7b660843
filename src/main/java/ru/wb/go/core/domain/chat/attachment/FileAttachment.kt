/*
 * Generic file attachment that returns its Uri as its Uri representation; id, name and size
 * default to null.
 */
package ru.wb.go.core.domain.chat.attachment

import android.net.Uri

data class FileAttachment(

    override val id: String? = null,

    override val name: String? = null,

    override val size: Long? = null,

    val uri: Uri

) : Attachment(id, name, size) {

    override fun uriRepresentation() = uri
}
