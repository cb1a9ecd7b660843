/*
 * Queues an HTTP or HTTPS download into the public Downloads folder through the system
 * DownloadManager. It returns the id of the queued download.
 */
package ru.wb.go.core.utils.chat

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import ru.wb.go.core.utils.extensions.tryGetFileName

class AndroidDownloader(
    context: Context
) {
    private val downloadManager = context.getSystemService(DownloadManager::class.java)

    /**
     * data may be a Uri, a String, or any object whose toString() parses as a URI. Any other
     * scheme, or no scheme, throws IllegalArgumentException before anything is queued.
     */
    fun downloadFile(data: Any): Long {
        val uri = when (data) {
            is Uri -> data
            is String -> Uri.parse(data)
            else -> Uri.parse(data.toString())
        }

        // Check URL scheme
        if (uri.scheme !in listOf("http", "https")) {

            throw IllegalArgumentException("Недоступно сейчас.")
        }

        val request = DownloadManager.Request(uri)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.toString().tryGetFileName())

        return downloadManager.enqueue(request)
    }
}
