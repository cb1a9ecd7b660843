/*
 * Finds, lists and deletes audit photos in the MediaStore images collection. Every lookup goes
 * through queryPhotos, which filters on the path and display-name columns. It turns each row into
 * a MediaStoreFile holding its content URI, file and id, and a null cursor gives an empty list.
 * Photos of an audit type are matched by a path containing its lowercased folder, and a single
 * photo by a display name of the given name plus any extension.
 */
package ru.wb.go.core.utils.camera

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import java.io.File
import ru.wb.go.core.domain.models.AuditType
import ru.wb.go.core.domain.utils.camera.MediaStoreFile
import ru.wb.go.core.domain.utils.camera.MediaStoreFile.Companion.delete

/**
 * Фотографии аудита лежат в MediaStore под Pictures/wbgo/audit/<тип>, имя файла — имя типа фото.
 */
class CameraMediaStoreUtils(private val context: Context) {

    // Before API 29 photos are saved without RELATIVE_PATH, outside the audit folders.
    fun getImageFileNameByType(name: String): String? =
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) queryPhotos(
            "${MediaStore.MediaColumns.DISPLAY_NAME} LIKE ? AND ${MediaStore.MediaColumns.DATA} LIKE ?",
            arrayOf("$name.%", "%/wbgo/audit/%")
        ).firstOrNull()?.uri?.toString()
        else queryPhotos("${MediaStore.MediaColumns.DISPLAY_NAME} LIKE ?", arrayOf("$name.%"))
            .firstOrNull()?.uri?.toString()

    /**
     * The trailing slash in the pattern keeps a folder whose name is a prefix of another's from
     * matching that other folder.
     */
    fun getAllPhotosInDirectory(auditType: AuditType): List<MediaStoreFile> =
        queryPhotos("${MediaStore.MediaColumns.DATA} LIKE ?", arrayOf("%/${dirName(auditType)}/%"))

    /**
     * parseId takes the URI's last segment as the row id and throws if it isn't numeric.
     */
    fun getMediaStoreFileFromURI(uri: Uri): MediaStoreFile? =
        queryPhotos("${MediaStore.MediaColumns._ID} = ?", arrayOf(ContentUris.parseId(uri).toString()))
            .firstOrNull()

    fun createFileBy(mediaStoreFile: MediaStoreFile): File = mediaStoreFile.file

    fun deletePhoto(uri: Uri?, name: String) {
        // Without a uri, the photo is looked up by name; if none is found, nothing is deleted.
        val photoUri = uri ?: getImageFileNameByType(name)?.let(Uri::parse) ?: return
        photoUri.delete(context)
    }

    fun clearStorage() {
        // Deletes every photo in each audit type's folder, one MediaStore row at a time.
        AuditType.values().flatMap { getAllPhotosInDirectory(it) }.forEach { it.uri.delete(context) }
    }

    @Suppress("DEPRECATION")
    private fun queryPhotos(selection: String, args: Array<String>): List<MediaStoreFile> {
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA)
        // sortOrder is null, so rows come in the provider's default order and firstOrNull callers
        // get whichever match comes first.
        return context.contentResolver.query(collection, projection, selection, args, null)?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
            val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
            buildList {
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    add(MediaStoreFile(ContentUris.withAppendedId(collection, id), File(cursor.getString(dataColumn)), id))
                }
            }
        } ?: emptyList()
    }

    /**
     * For a constant named FRONT, this gives wbgo/audit/front.
     */
    private fun dirName(auditType: AuditType) = "wbgo/audit/" + auditType.name.lowercase()
}
