/*
 * Holds a media file's MediaStore URI, size, MIME type and name. Its companion deletes a content
 * URI through the content resolver.
 */
package ru.wb.go.core.utils.chat

import android.content.Context
import android.net.Uri
import ru.wb.go.core.domain.chat.attachment.AttachmentType

/**
 * Модель медиа-файла из MediaStore.
 */
data class MediaStoreFile(
  val uri: Uri,
  val size: Long,
  val mimeType: String,
  val name: String
) {
  /**
   * AttachmentType's isImage extension decides this from the MIME type.
   */
  val isImage: Boolean get() = with(AttachmentType) { mimeType.isImage() }

  companion object {
    fun Uri.delete(context: Context) {
      context.contentResolver.delete(this, null, null)
    }
  }
}
