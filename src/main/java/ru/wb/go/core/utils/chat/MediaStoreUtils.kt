/*
 * Builds MediaStoreFile records (uri, size, type and name) from a local file or a content URI, and
 * copies the content behind a record into the cache directory. createFileBy opens the record's
 * uri, streams it into cacheDir under its bare name, then hands the copy to proccess, which
 * compresses it only when compression was requested and the record is an image.
 */
package ru.wb.go.core.utils.chat

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.OpenableColumns
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.size
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaStoreUtils(
    private val context: Context
) {
    /**
     * Reads the size and name straight from the file system, and the third field gets the file
     * extension.
     */
    fun getMediaStoreFile(file: File): MediaStoreFile {
        val fileExtension = file.extension
        val name = file.name
        return MediaStoreFile(Uri.fromFile(file), file.length(), fileExtension, name)
    }

    /**
     * The query runs on the IO dispatcher, and a null cursor from the provider ends in
     * IllegalArgumentException.
     */
    suspend fun getMediaStoreFileFromURI(contentUri: Uri): MediaStoreFile = withContext(Dispatchers.IO) {
        context.contentResolver.query(
            contentUri,
            arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, "mime_type"),
            null,
            null,
            null
        )?.use { cursor ->
            // определяем индексы столбцов заранее
            val nameColumnIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
            // в OpenableColumns нет константы для MIME_TYPE, поэтому используем строковый литерал
            val mimeTypeColumnIndex = cursor.getColumnIndexOrThrow("mime_type")
            val sizeColumnIndex = cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)
            // читаем первую строку курсора
            cursor.moveToFirst()
            // Only the first row is read, so one URI always gives one record.
            MediaStoreFile(
                contentUri,
                cursor.getLong(sizeColumnIndex),
                cursor.getString(mimeTypeColumnIndex),
                cursor.getString(nameColumnIndex)
            )

        } ?: throw IllegalArgumentException("Cannot create media file")
    }

    /**
     * If the resolver returns no stream, this throws "Cannot parse"; a cached file with the same
     * name is overwritten.
     */
    suspend fun createFileBy(mediaFile: MediaStoreFile, shouldBeCompressed: Boolean): File {
        val copiedFile =
            context.contentResolver?.openInputStream(mediaFile.uri)?.use { inputStream ->
                withContext(Dispatchers.IO) {
                    // берём только имя файла, чтобы не выйти за пределы каталога кэша
                    val outputFile = File(context.cacheDir, File(mediaFile.name).name)
                    outputFile.outputStream().use { outputStream ->
                        val buffer = ByteArray(4096)
                        // read returns -1 at end of stream, so only the counted bytes of each
                        // chunk are written.
                        var bytes = inputStream.read(buffer)
                        while (bytes >= 0) {
                            outputStream.write(buffer, 0, bytes)
                            bytes = inputStream.read(buffer)
                        }
                        outputStream.flush()
                        outputFile
                    }
                }
            } ?: throw IllegalArgumentException("Cannot parse")
        return proccess(copiedFile, shouldBeCompressed && mediaFile.isImage)
    }

    private suspend fun proccess(file: File, shouldBeCompressed: Boolean): File {
        val compressedFile = if (shouldBeCompressed) {
            Compressor.compress(context, file) {
                quality(80)
                format(Bitmap.CompressFormat.JPEG)
                // The first argument caps the output at 1_000_000 bytes; the third caps the
                // compression passes at 20.
                size(1_000_000, 500_000, 20)
            }
        } else {
            file
        }
        return compressedFile
    }

    companion object {
        private const val nameColumnIndex = OpenableColumns.DISPLAY_NAME
        private const val mimeTypeColumnIndex = "mime_type"
        private const val sizeColumnIndex = OpenableColumns.SIZE
    }
}
