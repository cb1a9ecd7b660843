/*
 * Sorts an attachment into image, PDF or unsupported, either from a MIME type or from the file
 * extension in a Uri.
 */
package ru.wb.go.core.domain.chat.attachment

import android.net.Uri
import android.webkit.MimeTypeMap

import java.io.File

enum class AttachmentType {
    IMAGE,
    PDF,
    UNSUPPORTED;

    companion object {

        /**
         * Checks only the prefix, so any image subtype matches; null gives false.
         */
        fun String?.isImage() = this?.startsWith("image") ?: false

        /**
         * Suffix match, so "application/pdf" passes; null gives false.
         */
        private fun String?.isPdf() = this?.endsWith("pdf") ?: false

        fun resolveTypeBy(uri: Uri): AttachmentType {
            // File is used only to split off the text after the last dot of the Uri string.
            val extension = File(uri.toString()).extension
            val mimeType: String? =
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            return resolveTypeBy(mimeType = mimeType)
        }

        /**
         * Image is tested before PDF, and a null or unknown type gives UNSUPPORTED.
         */
        fun resolveTypeBy(mimeType: String?): AttachmentType {
            return when {
                mimeType.isImage() -> IMAGE
                mimeType.isPdf() -> PDF
                else -> UNSUPPORTED
            }
        }
    }
}
