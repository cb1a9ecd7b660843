/*
 * Pairs a content Uri with its File and id; Uri.delete removes that Uri through the
 * ContentResolver.
 */
package ru.wb.go.core.domain.utils.camera

import android.content.Context
import android.net.Uri
import java.io.File

data class MediaStoreFile(val uri: Uri, val file: File, val id: Long) {

    companion object {
        fun Uri.delete(context: Context) {
            context.contentResolver.delete(this, null, null)
        }
    }
}
