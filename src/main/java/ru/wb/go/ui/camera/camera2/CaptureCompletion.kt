package ru.wb.go.ui.camera.camera2

import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.TotalCaptureResult
import android.media.Image
import android.os.Build
import android.util.Log
import java.util.concurrent.ArrayBlockingQueue
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import ru.wb.go.utils.camera2.config.camerautils.computeExifOrientation

//Завершит часть по захвату фото ...
internal fun completeCapture(
    imageQueue: ArrayBlockingQueue<Image>,
    resultTimestamp: Long?,
    fragment: Camera2Fragment,
    timeoutRunnable: Runnable,
    cont: Continuation<Camera2Fragment.Companion.CombinedCaptureResult>,
    result: TotalCaptureResult
) {
    // Цикл крутиться до обнаружения изображения, соответствующего изображению, вытащенному из очереди, или до тех пор, пока не поступит тайм-аут
    while (true) {
        // take blocks the calling thread until a frame arrives.
        val image: Image = imageQueue.take()
        // From API 29, non-depth frames whose timestamp differs from the capture result are
        // skipped. Below API 29, the first dequeued frame is accepted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            image.format != ImageFormat.DEPTH_JPEG &&
            image.timestamp != resultTimestamp
        ) {
            image.close()
            continue
        }
        Log.d(Camera2Fragment.TAG, "Matching image dequeued: ${image.timestamp}")

        // Убрать колбэк тайм-аута
        fragment.imageReaderHandler.removeCallbacks(timeoutRunnable)

        // Отсоединить слушатель от ImageReader
        fragment.imageReader.setOnImageAvailableListener(null, null)

        // Закрыть оставшиеся в очереди изображения
        while (imageQueue.size > 0) {
            // Leftover frames are closed to return their buffers to the ImageReader.
            imageQueue.take().close()
        }

        // Вычислить ориентацию EXIF
        val rotation = fragment.relativeOrientation.value ?: 0
        // Only a front-facing lens is treated as mirrored.
        val mirrored = fragment.characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT
        val exifOrientation = computeExifOrientation(rotation, mirrored)

        // Объединить изображение с метаданными захвата
        val output = Camera2Fragment.Companion.CombinedCaptureResult(
            image, result, exifOrientation, fragment.imageReader.imageFormat)

        // Возобновить ожидающую корутину с результатом
        cont.resume(output)
        return
    }
}
