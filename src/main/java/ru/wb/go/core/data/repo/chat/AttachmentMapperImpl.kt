/*
 * Builds domain Attachment objects from two sources: a server message's file or image URL, or a
 * local media-store file. Both paths end in asAttachment, which resolves a missing type from the
 * URI and a missing name from the URI string. It then returns a file or image attachment, or null
 * for unsupported types.
 */
package ru.wb.go.core.data.repo.chat

import android.net.Uri

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.wb.go.core.domain.chat.attachment.Attachment
import ru.wb.go.core.domain.chat.attachment.AttachmentType
import ru.wb.go.core.domain.chat.attachment.FileAttachment
import ru.wb.go.core.domain.chat.attachment.ImageAttachment
import ru.wb.go.core.network.api.chat.ChatMessagesResponseItem
import ru.wb.go.core.network.api.chat.mapper.attachment.AttachmentMapper
import ru.wb.go.core.utils.chat.MediaStoreFile
import ru.wb.go.core.utils.extensions.tryGetFileName

class AttachmentMapperImpl(
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : AttachmentMapper {

    override suspend fun createAttachment(model: ChatMessagesResponseItem): Attachment? =
        withContext(Dispatchers.IO) {
            // The file URL is tried before the image URL, so the file URL wins when both are set.
            // If both are null or empty, the chain stops at takeIf and returns null.
            listOf(model.file_url, model.image_url)
                .filter { it.isNullOrEmpty().not() }
                .takeIf { it.isNotEmpty() }
                ?.firstNotNullOf { url -> url.takeIf { it.isNullOrBlank().not() } }
                ?.let { Uri.parse(it) }
                ?.let { uri -> asAttachment(uri) }
        }

    /**
     * The type comes from the MIME type, and the name and size come from the media-store record.
     * Size is known only on this path, while URL-based attachments get a null size.
     */
    override suspend fun createAttachment(mediaStoreFile: MediaStoreFile): Attachment? =
        withContext(defaultDispatcher) {
            mediaStoreFile.let {
                asAttachment(
                    uri = it.uri,
                    type = AttachmentType.resolveTypeBy(it.mimeType),
                    name = it.name,
                    size = it.size
                )
            }
        }

    private fun asAttachment(
        uri: Uri,
        type: AttachmentType? = null,
        name: String? = null,
        size: Long? = null
    ): Attachment? {

        var resolvedType = type
        if (resolvedType == null) resolvedType = AttachmentType.resolveTypeBy(uri)
        // A blank name counts as missing, so a name of "  " falls through to tryGetFileName on the
        // URI string.
        var resolvedName: String? = if (name.isNullOrBlank()) null else name
        if (resolvedName == null) resolvedName = uri.toString().tryGetFileName()

        return when (resolvedType) {
            AttachmentType.PDF ->
                FileAttachment(
                    size = size,
                    uri = uri,
                    name = resolvedName
                )

            AttachmentType.IMAGE ->
                ImageAttachment(
                    size = size,
                    uri = uri,
                    name = resolvedName
                )

            // Unsupported types produce no attachment rather than an error, so callers must accept
            // null.
            AttachmentType.UNSUPPORTED ->
                null
        }
    }
}
