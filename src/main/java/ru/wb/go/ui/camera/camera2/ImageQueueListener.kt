/*
 * Feeds each new ImageReader frame into a shared bounded queue. completeCapture drains that queue
 * and closes frames whose timestamp does not match the capture result.
 */
package ru.wb.go.ui.camera.camera2

import android.media.Image
import android.media.ImageReader
import android.util.Log
import java.util.concurrent.ArrayBlockingQueue

internal class ImageQueueListener(private val imageQueue: ArrayBlockingQueue<Image>) : ImageReader.OnImageAvailableListener {
    override fun onImageAvailable(reader: ImageReader) {
        //Получить следующий кадр из ImageReader
        val image = reader.acquireNextImage()
        Log.d(Camera2Fragment.TAG, "Image available in queue: ${image.timestamp}")

        // Добавить кадр в блокирующую очередь
        imageQueue.add(image)
    }
}
