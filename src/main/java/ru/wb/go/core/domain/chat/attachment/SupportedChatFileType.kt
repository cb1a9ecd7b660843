/*
 * Lists the MIME types the chat accepts and derives document types and file extensions from them;
 * UNSUPPORTED is the fallback for unknown strings.
 */
package ru.wb.go.core.domain.chat.attachment

enum class SupportedChatFileType(val mimeType: String) {
    PNG("image/png"),
    JPEG("image/jpeg"),
    JPG("image/jpg"),
    PDF("application/pdf"),
    UNSUPPORTED("");

    companion object {

        /**
         * UNSUPPORTED is dropped, so its empty MIME type never appears.
         */
        fun getSupportedMimeTypes(): List<String> = values()
            .filter { it != UNSUPPORTED }
            .map { it.mimeType }

        fun getSupportedDocumentTypes(): List<String> = getSupportedMimeTypes().filter { mimeType -> mimeType == PDF.mimeType }

        /**
         * Keeps the subtype after the slash, e.g. "image/jpeg" gives "jpeg".
         */
        fun getSupportedExtensions(): List<String> = getSupportedMimeTypes().map { mimeType -> mimeType.split("/").last() }

        /**
         * Exact, case-sensitive match against each MIME type.
         */
        fun String.toType(): SupportedChatFileType =
            values().firstOrNull { it.mimeType == this } ?: UNSUPPORTED
    }

}
