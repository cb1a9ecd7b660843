/*
 * Ends a pending capture wait with failure: run resumes the continuation with the stored
 * TimeoutException. completeCapture removes this runnable from imageReaderHandler once a matching
 * image arrives.
 */
package ru.wb.go.ui.camera.camera2

import java.util.concurrent.TimeoutException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

//Завершает ожидание исключением по истечении тайм-аута
internal class CaptureTimeoutRunnable(
    private val cont: Continuation<Camera2Fragment.Companion.CombinedCaptureResult>,
    private val exc: TimeoutException
) : Runnable {
    override fun run() { cont.resumeWithException(exc) }
}
