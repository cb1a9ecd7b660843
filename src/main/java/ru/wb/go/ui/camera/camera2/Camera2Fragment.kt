/*
 * Shows a live preview from the back camera, or from the first camera when none faces back, and
 * turns each shutter press into one full-resolution JPEG saved under filesDir/self_park before
 * navigating on. Device and session callbacks run on one HandlerThread, and frame delivery plus
 * the capture timeout run on another; both threads live from construction until onDestroy.
 * initializeCamera must finish before capturePhoto can work, because takePhoto needs the session
 * and the ImageReader that it creates. Device orientation is tracked separately and published as a
 * rotation relative to the sensor.
 */
package ru.wb.go.ui.camera.camera2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.media.Image
import android.media.ImageReader
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeoutException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.wb.go.R
import ru.wb.go.core.ui.base.mvvm.BaseStatefulFragment
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.databinding.Camera2FragmentBinding
import ru.wb.go.ui.camera.CameraViewModel
import ru.wb.go.ui.camera.camera2.action.FlashLight
import ru.wb.go.ui.camera.camera2.utils.Camera2FlashLightManager
import ru.wb.go.views.camera.CameraControllerView

/**
 * Damage photo taken with the Camera2 API; the shot is then shown in the image viewer.
 */
class Camera2Fragment : BaseStatefulFragment<CameraViewModel, Camera2FragmentBinding>(
    Camera2FragmentBinding::inflate
) {

    /**
     * NONE skips the lazy lock, which holds as long as the view model is read only from
     * main-thread callbacks.
     */
    override val viewModel: CameraViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        CameraViewModelProducer(this, null, ViewModelFragmentProducer(this), null, DamagePhotoParameters)
    )

    private val cameraManager: CameraManager by lazy {
        requireContext().applicationContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }

    /**
     * first() throws NoSuchElementException when the device reports no cameras at all.
     */
    private val cameraId: String by lazy {
        cameraManager.cameraIdList.firstOrNull {
            cameraManager.getCameraCharacteristics(it)
                .get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
        } ?: cameraManager.cameraIdList.first()
    }

    val characteristics: CameraCharacteristics by lazy {
        cameraManager.getCameraCharacteristics(cameraId)
    }

    lateinit var imageReader: ImageReader

    private val cameraThread = HandlerThread("CameraThread").apply { start() }
    private val cameraHandler = Handler(cameraThread.looper)
    private val imageReaderThread = HandlerThread("imageReaderThread").apply { start() }
    val imageReaderHandler = Handler(imageReaderThread.looper)

    /**
     * Set once the device opens; onStop closes the device but keeps the reference.
     */
    private var camera: CameraDevice? = null
    /**
     * Until initializeCamera sets both this and imageReader, a capture fails with
     * UninitializedPropertyAccessException, which capturePhoto's catch logs.
     */
    private lateinit var session: CameraCaptureSession
    /**
     * Null until the preview starts, so flash events that arrive before then do nothing.
     */
    private var flashLightManager: Camera2FlashLightManager? = null

    /**
     * Device rotation relative to the camera sensor, in degrees.
     */
    val relativeOrientation = MutableLiveData<Int>()
    private var orientationListener: OrientationEventListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireBinding()
        binding.toolbarLayout.back.setDelayClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        // Only asks the view model; the torch changes when a FlashLight event comes back on
        // navigateFlow.
        binding.flashButton.setDelayClickListener { viewModel.switchFlashlight() }
        binding.controllerView.setMakePhotoClickListener(
            object : CameraControllerView.MakePhotoClickListener {
                override fun onMakePhotoClicked() = capturePhoto()
            }
        )
        binding.viewFinder.holder.addCallback(CameraSurfaceCallback(binding, this))
        initOrientation()
        relativeOrientation.observe(viewLifecycleOwner, Observer(OrientationChangedLogger))
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected only while the view is at least STARTED; a null photoDescription keeps the
            // current title.
            viewModel.stateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { state ->
                state.photoDescription?.let { requireBinding().controllerView.setTitle(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.navigateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                if (it is FlashLight) {
                    if (it.isEnabled) flashLightManager?.enable() else flashLightManager?.disable()
                }
            }
        }
    }

    private fun initOrientation() {
        orientationListener = object : OrientationEventListener(requireContext()) {
            override fun onOrientationChanged(orientation: Int) {
                // Unknown orientation, which is reported when the device lies flat, is skipped so
                // the last value stays.
                if (orientation == ORIENTATION_UNKNOWN) return
                // Snaps to quarter turns: 0–45 and 316–359 give 0, 46–135 give 90, 136–225 give
                // 180, and 226–315 give 270.
                val rotation = when {
                    orientation <= 45 -> Surface.ROTATION_0
                    orientation <= 135 -> Surface.ROTATION_90
                    orientation <= 225 -> Surface.ROTATION_180
                    orientation <= 315 -> Surface.ROTATION_270
                    else -> Surface.ROTATION_0
                }
                val deviceDegrees = when (rotation) {
                    Surface.ROTATION_90 -> 90
                    Surface.ROTATION_180 -> 180
                    Surface.ROTATION_270 -> 270
                    else -> 0
                }
                val sensorDegrees = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
                // For a back lens the sign is -1, so device degrees are added to the sensor angle;
                // for a front lens they are subtracted.
                val sign = if (characteristics.get(CameraCharacteristics.LENS_FACING) ==
                    CameraCharacteristics.LENS_FACING_FRONT
                ) 1 else -1
                // With a back sensor at 90 and an orientation of 100, the result is (90 + 90 +
                // 360) % 360 = 180; the +360 keeps a front-lens difference non-negative before the
                // modulo.
                val relative = (sensorDegrees - (deviceDegrees * sign) + 360) % 360
                if (relative != relativeOrientation.value) relativeOrientation.postValue(relative)
            }
        }.apply { enable() }
    }

    /**
     * Opens the camera and starts the preview once the view finder surface exists.
     */
    fun initializeCamera() = lifecycleScope.launch(Dispatchers.Main) {
        // Any failure in opening, sizing or session setup is logged in the catch, and the preview
        // stays off.
        try {
            val device = openCamera()
            // Stored before the later steps, so onStop can still close the device if those steps
            // fail.
            camera = device
            // Picks the largest JPEG size by pixel area; the !! throws into the catch when the map
            // or the size list is missing.
            val size = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
                .getOutputSizes(ImageFormat.JPEG)
                .maxByOrNull { it.height * it.width }!!
            // Without this, a re-run would leave the old reader and its buffers open.
            if (::imageReader.isInitialized) imageReader.close()
            imageReader = ImageReader.newInstance(size.width, size.height, ImageFormat.JPEG, IMAGE_BUFFER_SIZE)
            val previewSurface = requireBinding().viewFinder.holder.surface
            // Both surfaces go into the session because a capture request may only target surfaces
            // that the session was configured with.
            session = createCaptureSession(device, listOf(previewSurface, imageReader.surface))
            val previewRequest = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                .apply { addTarget(previewSurface) }
            session.setRepeatingRequest(previewRequest.build(), null, cameraHandler)
            flashLightManager = Camera2FlashLightManager(session, previewSurface, cameraHandler)
        } catch (e: Exception) {
            android.util.Log.e(TAG, "Camera initialization failed", e)
        }
    }

    /**
     * Suspends until onOpened; the permission lint is suppressed, and openCamera throws
     * SecurityException if the camera permission is missing.
     */
    @SuppressLint("MissingPermission")
    private suspend fun openCamera(): CameraDevice = suspendCancellableCoroutine { cont ->
        cameraManager.openCamera(cameraId, object : CameraDevice.StateCallback() {
            override fun onOpened(device: CameraDevice) = cont.resume(device)

            override fun onDisconnected(device: CameraDevice) {
                android.util.Log.w(TAG, "Camera $cameraId has been disconnected")
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

            override fun onError(device: CameraDevice, error: Int) {
                val exc = RuntimeException("Camera $cameraId error: $error")
                // An error may arrive after onOpened has already resumed, and a second resume
                // would throw, hence the isActive check.
                if (cont.isActive) cont.resumeWithException(exc)
            }
        }, cameraHandler)
    }

    /**
     * Wraps the deprecated list-based createCaptureSession; a configuration failure resumes with a
     * RuntimeException, which initializeCamera's catch logs.
     */
    @Suppress("DEPRECATION")
    private suspend fun createCaptureSession(
        device: CameraDevice,
        targets: List<Surface>
    ): CameraCaptureSession = suspendCoroutine { cont ->
        device.createCaptureSession(targets, object : CameraCaptureSession.StateCallback() {
            override fun onConfigured(session: CameraCaptureSession) = cont.resume(session)

            override fun onConfigureFailed(session: CameraCaptureSession) {
                cont.resumeWithException(RuntimeException("Camera ${device.id} session configuration failed"))
            }
        }, cameraHandler)
    }

    private fun capturePhoto() {
        // Blocks a second capture while this one runs; the finally block re-enables the control.
        requireBinding().controllerView.isEnabled = false
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // use closes the frame after saving; the navigation launched inside reads only the
                // path, orientation and format, which are plain values that outlive the close.
                takePhoto().use { result ->
                    val output = saveResult(result)
                    lifecycleScope.launch(Dispatchers.Main) {
                        navigateSafe(
                            Camera2FragmentDirections.actionCamera2FragmentToImageViewerFragment(
                                output.absolutePath,
                                result.orientation,
                                result.format == ImageFormat.DEPTH_JPEG
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                android.util.Log.e(TAG, "Photo capture failed", e)
            } finally {
                // Posted to the view, so nothing runs once the view is gone, and binding may also
                // be null by then.
                view?.post { binding?.controllerView?.isEnabled = true }
            }
        }
    }

    /**
     * Suspends, without cancellation, until the continuation handed to CaptureTimeoutRunnable and
     * completeCapture is resumed.
     */
    private suspend fun takePhoto(): CombinedCaptureResult = suspendCoroutine { cont ->
        // Frames left from an earlier capture are dropped first.
        @Suppress("ControlFlowWithEmptyBody")
        while (imageReader.acquireNextImage()?.apply { close() } != null) {
        }
        val imageQueue = ArrayBlockingQueue<Image>(IMAGE_BUFFER_SIZE)
        // Replaces any earlier capture's listener with one given this capture's queue; its
        // callbacks run on the image reader thread.
        imageReader.setOnImageAvailableListener(ImageQueueListener(imageQueue), imageReaderHandler)
        // The still request targets only the reader surface, so the shot goes to the reader and
        // not to the preview.
        val request = session.device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
            .apply { addTarget(imageReader.surface) }
        session.capture(request.build(), object : CameraCaptureSession.CaptureCallback() {
            override fun onCaptureCompleted(
                session: CameraCaptureSession,
                request: CaptureRequest,
                result: TotalCaptureResult
            ) {
                super.onCaptureCompleted(session, request, result)
                val resultTimestamp = result.get(CaptureResult.SENSOR_TIMESTAMP)
                val timeoutRunnable = CaptureTimeoutRunnable(
                    cont, TimeoutException("Image dequeuing took too long")
                )
                // Queued to fire after IMAGE_CAPTURE_TIMEOUT_MILLIS, 5000 ms, holding the
                // continuation and a TimeoutException; completeCapture also receives this
                // runnable.
                imageReaderHandler.postDelayed(timeoutRunnable, IMAGE_CAPTURE_TIMEOUT_MILLIS)
                // Waiting for the frame moves to an IO coroutine, so this callback returns to the
                // camera thread at once.
                lifecycleScope.launch(Dispatchers.IO) {
                    completeCapture(imageQueue, resultTimestamp, this@Camera2Fragment, timeoutRunnable, cont, result)
                }
            }
        }, cameraHandler)
    }

    private fun saveResult(result: CombinedCaptureResult): File {
        // A JPEG Image has one plane, and its buffer holds the encoded file bytes.
        val buffer = result.image.planes[0].buffer
        val bytes = ByteArray(buffer.remaining()).apply { buffer.get(this) }
        // Locale.US keeps the digits in the name ASCII; two saves in the same millisecond get the
        // same name, and the later write replaces the file.
        val sdf = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.US)
        val output = File(File(requireContext().filesDir, "self_park").apply { mkdirs() }, "IMG_${sdf.format(Date())}.jpg")
        FileOutputStream(output).use { it.write(bytes) }
        return output
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
        try {
            camera?.close()
        } catch (e: Throwable) {
            android.util.Log.e(TAG, "Error closing camera", e)
        }
    }

    override fun onDestroyView() {
        // Disabled before the view goes, so the sensor callbacks stop with it.
        orientationListener?.disable()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // quitSafely runs the messages already due and drops delayed ones, such as a pending
        // capture timeout.
        cameraThread.quitSafely()
        imageReaderThread.quitSafely()
        if (::imageReader.isInitialized) imageReader.close()
    }

    companion object {
        val TAG: String = Camera2Fragment::class.java.simpleName

        private const val IMAGE_BUFFER_SIZE = 3
        private const val IMAGE_CAPTURE_TIMEOUT_MILLIS: Long = 5000

        /**
         * A captured frame with its metadata; closing it releases the frame.
         */
        data class CombinedCaptureResult(
            val image: Image,
            val metadata: CaptureResult,
            val orientation: Int,
            val format: Int
        ) : Closeable {
            override fun close() = image.close()
        }
    }
}
