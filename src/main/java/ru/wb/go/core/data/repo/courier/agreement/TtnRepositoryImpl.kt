/*
 * Keeps one TTN document as a file in the app's private files directory and returns it as an
 * InputStream. downloadTtn fetches the document remotely and writes it through saveFile.
 * loadFromFile opens the stored copy or, if there is none, downloads it for the current MS order.
 * deleteTtn removes the file, so the next load downloads it again.
 */
package ru.wb.go.core.data.repo.courier.agreement

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import okhttp3.ResponseBody
import ru.wb.go.core.domain.courieragreement.TtnRepository
import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.repository.CourierLocalRepository

class TtnRepositoryImpl(
    private val context: Context,
    val remoteRepo: AppRemoteRepository,
    private val courierLocalRepository: CourierLocalRepository,
) : TtnRepository {

    companion object {
        /**
         * Every task's document is written under this one name, so each download overwrites the
         * previous one and only one TTN is kept at a time.
         */
        const val TTN_FILE_NAME = "ttn.pdf"
    }

    override suspend fun downloadTtn(taskId: Long, canBeReloaded: Boolean): InputStream? {
        Log.i("TTTNN", "downloadTtn")

        // If a file exists and reloading is not allowed, this returns null rather than the stored
        // copy; loadFromFile is the path that opens it.
        if (File(context.filesDir, TTN_FILE_NAME).exists() && !canBeReloaded) {
            return null
        }

        val body = remoteRepo.downloadTtnFile(taskId, "MGTM")
        return saveFile(body)
    }

    /**
     * Copies the body into the TTN file in 4096-byte chunks. On any exception it is logged, the
     * partial file is removed and null is returned.
     */
    private fun saveFile(body: ResponseBody): InputStream? {
        var inputStream: InputStream? = null
        try {
            val outputStream: FileOutputStream
            inputStream = body.byteStream()
            val data = ByteArray(4096)

            outputStream = FileOutputStream(File(context.filesDir, TTN_FILE_NAME))
            outputStream.use {
                while (true) {
                    val read = inputStream!!.read(data)
                    if (read == -1) break
                    outputStream.write(data, 0, read)
                }
                outputStream.flush()
            }
        } catch (ex: Exception) {
            Log.e("saveFile", ex.toString())
            File(context.filesDir, TTN_FILE_NAME).delete()
            return null
        } finally {
            // Closes the network stream whether the copy succeeded or failed; use has already
            // closed the file stream.
            inputStream?.close()
        }

        // Opens a new stream on the written file, which the caller then owns and must close.
        return FileInputStream(File(context.filesDir, TTN_FILE_NAME))
    }

    override suspend fun loadFromFile(): InputStream? {
        Log.i("TTTNN", "loadFromFile")
        val file = File(context.filesDir, TTN_FILE_NAME)

        return if (file.exists()) {
            FileInputStream(file)
        } else {
            // Without a stored file, only an MsOrder supplies the task id; any other order type,
            // or no order, gives null. Because the file is absent, downloadTtn's existence check
            // cannot return early here.
            val order = courierLocalRepository.getOrder() as? OrderEntity.MsOrder ?: return null
            downloadTtn(order.taskID)
        }
    }

    override fun deleteTtn() {
        Log.i("TTTNN", "deleteTtn")

        val file = File(context.filesDir, TTN_FILE_NAME)
        if (file.exists()) file.delete()
    }
}
