/*
 * Runs a photo-capture screen with a CameraX back-camera preview and one shutter button. Each shot
 * is saved as a JPEG into MediaStore, and the screen then shows the saved image with retake and
 * save buttons. onInitView checks permissions, and only after they are granted does
 * initObserveData start collecting view model state. Each emitted photo type rewires the shutter
 * and loads any photo already stored under that type's name. Camera binding runs separately, after
 * the viewfinder is laid out. Capture results arrive on a single-thread executor and are handed
 * back to the main scope to scan the file, report the URI to the view model and switch to photo
 * mode.
 */
package ru.wb.go.ui.camera

import android.content.ContentValues
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowMetricsCalculator
import androidx.work.await
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.wb.go.R
import ru.wb.go.core.domain.models.AuditType
import ru.wb.go.core.domain.photo.PhotoType
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.base.activity.listeners.StatusBarListener
import ru.wb.go.core.ui.base.mvvm.BaseStatefulFragment
import ru.wb.go.core.utils.camera.CameraMediaStoreUtils
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.core.utils.permissions.CameraUtility
import ru.wb.go.databinding.CameraFragmentBinding
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Toggles between a camera mode (viewfinder plus shutter) and a photo mode (image plus retake and
 * save); showCameraUI and showPhotoUI always set all five views together.
 */
class CameraFragment :
    BaseStatefulFragment<CameraViewModel, CameraFragmentBinding>(CameraFragmentBinding::inflate) {

    companion object {
        const val CAMERA_FRAGMENT_KEY = "camera_fragment_key"
        const val CAMERA_AUDIT_TYPE_KEY = "CAMERA_AUDIT_TYPE_KEY"
        /**
         * Used as MediaStore RELATIVE_PATH only on API 29 and above; which one applies is chosen
         * from auditType at the moment of capture.
         */
        const val PVZ_DIR_PATH = "Pictures/wbgo/audit/pvz"
        const val CAR_DIR_PATH = "Pictures/wbgo/audit/car"
        private const val PHOTO_TYPE = "image/jpeg"
        private const val TAG = "CameraFragment"
        /**
         * Reference ratios compared against the window's long-to-short side ratio in aspectRatio.
         */
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0
    }

    /**
     * Passes the Parcelable stored under CAMERA_FRAGMENT_KEY to the view model, which may be null
     * if absent; on API 33+ the class-typed overload is used.
     */
    override val viewModel: CameraViewModel by viewModel {
        val bundle = requireArguments()
        parametersOf(
            if (Build.VERSION.SDK_INT >= 33) bundle.getParcelable(CAMERA_FRAGMENT_KEY, Parcelable::class.java)
            else bundle.getParcelable<Parcelable>(CAMERA_FRAGMENT_KEY)
        )
    }
    /**
     * Stays -1 until the viewfinder's posted runnable reads its display id.
     */
    private var displayId: Int = -1
    private var lensFacing: Int = CameraSelector.LENS_FACING_BACK
    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Read lazily on the first shutter press on API 29+; a missing CAMERA_AUDIT_TYPE_KEY argument
     * makes the !! throw at that point rather than at creation.
     */
    private val auditType: AuditType by lazy {
        val bundle = requireArguments()
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(CAMERA_AUDIT_TYPE_KEY, AuditType::class.java)
        } else {
            bundle.getParcelable<AuditType>(CAMERA_AUDIT_TYPE_KEY)
        }
        parcelable!!
    }
    private lateinit var windowManager: WindowInfoTracker
    /**
     * Created in onInitView and shut down in onDestroyView; image-saved callbacks run on this
     * thread, not the main thread.
     */
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Created in onInitView; used both to find a stored photo by type name and to resolve a saved
     * URI to a file path.
     */
    lateinit var mediaStoreUtils: CameraMediaStoreUtils

    /**
     * Sets the activity chrome, then runs the permission check before forcing camera mode, so
     * camera mode is the starting layout either way.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        (activity as StatusBarListener).showStatusBar()
        (activity as NavToolbarListener).hideToolbar()
        (activity as NavDrawerListener).lockNavDrawer()

        setupToolbar()
        viewModel.baseError.observe(viewLifecycleOwner) {
            showErrorDialog(it)
        }
        initPermission()
        showCameraUI()
        // Initialize our background executor
        cameraExecutor = Executors.newSingleThreadExecutor()

        windowManager = WindowInfoTracker.getOrCreate(requireContext())
        mediaStoreUtils = CameraMediaStoreUtils(requireContext())
        // Wait for the views to be properly laid out
        requireBinding().viewFinder.post {
            // Keep track of the display in which this view is attached
            displayId = requireBinding().viewFinder.display.displayId
            // Launched in the fragment's own lifecycleScope; if no back camera exists, setUpCamera
            // throws inside this coroutine.
            lifecycleScope.launch {
                setUpCamera()
            }
        }

        // Retake asks the view model to delete the current photo and returns to camera mode; the
        // shutter listener from the last updateCameraUi stays in place.
        requireBinding().remakePhotoBtn.setDelayClickListener {
            viewModel.deletePhoto()
            showCameraUI()
        }

        requireBinding().requestPermission.setDelayClickListener {
            CameraUtility.requestPermissions(requestPermissionResult)
        }

        // Save only navigates back; the URI was already handed to the view model in onImageSaved.
        requireBinding().savePhotoBtn.setDelayClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        requireBinding().requestPermissionSetting.setDelayClickListener {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", requireContext().packageName, null)
            }
            // Request code 502 is matched in onActivityResult to re-run the permission request
            // once the user returns from system settings.
            startActivityForResult(intent, 502)
        }
    }

    private fun setupToolbar() {
        requireBinding().toolbarLayout.let { toolbarLayout ->
            toolbarLayout.toolbarTitle.text = getText(R.string.camera_fragment_title)
            toolbarLayout.toolbarTitle.setTextColor(resources.getColor(R.color.labelOnBasic, null))
            toolbarLayout.statusBar.setBackgroundColor(resources.getColor(android.R.color.black, null))
            toolbarLayout.back.setColorFilter(resources.getColor(R.color.labelOnBasic, null))
            toolbarLayout.back.setDelayClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            toolbarLayout.root.setBackgroundColor(resources.getColor(android.R.color.black, null))
        }
        // Clearing the translucent flag and enabling system bar background drawing is needed for
        // statusBarColor to take effect.
        val w = requireActivity().window
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        w.statusBarColor = ContextCompat.getColor(requireActivity(), android.R.color.black)
    }

    /**
     * Called from initPermission or the permission result, only after permissions are granted;
     * each call launches a separate collector that runs only while the view is at least STARTED.
     */
    fun initObserveData() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    state.photoType?.let {
                        updateCameraUi(it)
                    }
                    // Uses the nullable binding, so an emission that arrives after the view is
                    // gone does nothing.
                    binding?.photoDescription?.setText(state.photoDescription)
                }
        }
    }

    /**
     *  Preview and ImageCapture builders require a value of
     *  [androidx.camera.core.AspectRatio]. Currently it has values of 4:3 & 16:9.
     *
     *  Detecting the most suitable ratio for dimensions provided in @params by counting absolute
     *  of preview ratio to one of the provided values.
     *
     *  @param width - preview width
     *  @param height - preview height
     *  @return suitable aspect ratio
     */
    private fun aspectRatio(width: Int, height: Int): Int {
        // A 1080x2340 window gives 2.167, which is 0.389 from 16:9 and 0.833 from 4:3, so 16:9
        // wins; 1200x1600 gives exactly 1.333, so 4:3. Ties go to 4:3. One zero side gives
        // Infinity, and both differences are then Infinity, so 4:3 is chosen; 0x0 gives NaN, which
        // fails the comparison, so 16:9 is chosen.
        val previewRatio = max(width, height).toDouble() / min(width, height)
        if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }

    /**
     *  Initialize CameraX, and prepare to bind the camera use cases
     */
    suspend fun setUpCamera() {
        // Suspends until the process camera provider future completes; the provider is stored for
        // hasBackCamera and bindCameraUseCases.
        cameraProvider = ProcessCameraProvider.getInstance(requireContext()).await()

        // Only the back camera is supported
        lensFacing = when {
            // No fallback lens exists; a device without a back camera ends here with an exception.
            hasBackCamera() -> CameraSelector.LENS_FACING_BACK
            else -> throw IllegalStateException("Back camera is unavailable")
        }

        // Build and bind the camera use cases
        bindCameraUseCases()
    }

    /** Returns true if the device has an available back camera. False otherwise */
    private fun hasBackCamera(): Boolean {
        // Returns false when the provider has not been obtained yet.
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false
    }

    /** Declare and bind preview and capture use cases */
    private fun bindCameraUseCases() {

        // Get screen metrics used to setup camera for full screen resolution
        val metrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity()).bounds
        // The ratio is taken from the whole current window bounds rather than the viewfinder's own
        // size.
        val screenAspectRatio = aspectRatio(metrics.width(), metrics.height())
        // Needs the viewfinder to be attached to a display, which is why setup runs from the
        // viewfinder's posted runnable.
        val rotation = requireBinding().viewFinder.display.rotation

        // CameraProvider
        val cameraProvider = cameraProvider ?: throw IllegalStateException("Camera initialization failed.")

        // CameraSelector
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        // Preview
        preview = Preview.Builder()
            // We request aspect ratio but no resolution
            .setTargetAspectRatio(screenAspectRatio)
            // Set initial target rotation
            .setTargetRotation(rotation)
            .build()
        // Uses the same ratio and rotation as the preview so the captured frame matches what the
        // user sees.
        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            // We request aspect ratio but no resolution to match preview config, but letting
            // CameraX optimize for whatever specific resolution best fits our use cases
            .setTargetAspectRatio(screenAspectRatio)
            // Set initial target rotation, we will have to call this again if rotation changes
            // during the lifecycle of this use case
            .setTargetRotation(rotation)
            .build()

        // Must unbind the use-cases before rebinding them
        cameraProvider.unbindAll()
        // Observers on the old camera's state, registered with the view lifecycle owner, are
        // dropped before a new camera replaces the reference.
        if (camera != null) {
            // Remove state observers of the previously bound camera
            camera?.apply {
                removeCameraStateObservers(this.cameraInfo)
            }
        }

        // A binding failure is only logged; camera keeps its previous value and the preview gets
        // no surface.
        try {
            // Bind use cases to camera
            camera = cameraProvider.bindToLifecycle(
                this, cameraSelector, preview, imageCapture
            )
            // The surface provider is attached only after a successful bind, so the viewfinder
            // stays blank if binding fails.
            preview?.setSurfaceProvider(requireBinding().viewFinder.surfaceProvider)
        } catch (exc: Exception) {
            Log.e(TAG, "Use case binding failed", exc)
        }
    }

    private fun removeCameraStateObservers(cameraInfo: CameraInfo) {
        // Removes every observer that viewLifecycleOwner holds on this camera state, not just one.
        cameraInfo.cameraState.removeObservers(viewLifecycleOwner)
    }

    /**
     * Runs for each state emission that carries a photo type: it resets to camera mode and then
     * may switch to photo mode if a stored image is found.
     */
    private fun updateCameraUi(photoType: PhotoType) {
        requireBinding().let {
            showCameraUI()
            lifecycleScope.launch {
                //По типу фотографии проверяем наличие сохраненной фотки в хранилище
                mediaStoreUtils.getImageFileNameByType(photoType.name)?.let {
                    // The lookup uses the same enum name that the shutter writes as DISPLAY_NAME,
                    // so a photo taken earlier for this type is shown again.
                    setPhotoToView(it)
                }
            }

            // Replaces the shutter listener on each call, so a press always captures under the
            // most recently emitted photo type.
            it.makePhotoBtn.setDelayClickListener {
                // Before binding completes imageCapture is null, and a press does nothing.
                imageCapture?.run {
                    val name = photoType.name
                    val metaValues = ContentValues()
                    metaValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                    metaValues.put(MediaStore.MediaColumns.MIME_TYPE, PHOTO_TYPE)

                    // RELATIVE_PATH exists only from API 29; on older versions the image goes to
                    // MediaStore's default location.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        val dirName = when (auditType) {
                            AuditType.PVZ -> PVZ_DIR_PATH
                            AuditType.CAR -> CAR_DIR_PATH
                        }
                        metaValues.put(MediaStore.MediaColumns.RELATIVE_PATH, dirName)
                    }
                    // Create output options object which contains file + metadata
                    val outputOptions = ImageCapture.OutputFileOptions.Builder(
                        requireContext().contentResolver,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        metaValues
                    ).build()

                    // Set up image capture listener, which is triggered after photo has
                    // been taken
                    this.takePicture(
                        outputOptions,
                        cameraExecutor,
                        object : ImageCapture.OnImageSavedCallback {
                            // Failures are only logged; the screen stays in camera mode and the
                            // view model is not told.
                            override fun onError(exc: ImageCaptureException) {
                                Log.e(TAG, "Photo capture failed: ${exc.message}", exc)
                            }

                            // Runs on cameraExecutor, so view and view model work is moved into
                            // lifecycleScope to get back onto the main dispatcher.
                            override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                                val savedUri = output.savedUri
                                if (savedUri != null) {
                                    lifecycleScope.launch {
                                        // The URI is resolved to a file path so the media scanner
                                        // can index the new file.
                                        val path = mediaStoreUtils.getMediaStoreFileFromURI(savedUri)?.file?.absolutePath
                                        MediaScannerConnection.scanFile(requireContext(), arrayOf(path), null, null)
                                        // The view model receives the URI before the image is
                                        // shown, so save or retake act on this shot.
                                        viewModel.saveFileUri(savedUri)
                                        setPhotoToView(savedUri.toString())
                                    }
                                }
                                // Logged even when savedUri is null, in which case nothing else
                                // happens.
                                Log.d(TAG, "Photo capture succeeded: $savedUri")
                            }
                        })

                    // Display flash animation to indicate that photo was captured
                    it.root.postDelayed({
                        // The white flash appears 100 ms after the press and clears 50 ms later,
                        // independent of whether capture succeeds.
                        it.root.foreground = ColorDrawable(Color.WHITE)
                        it.root.postDelayed({ it.root.foreground = null }, 50L)
                    }, 100L)
                }
            }
        }
    }

    /**
     * Returns whether the runnable was queued, not whether the image loaded. Disk and memory
     * caches are skipped so an image saved again under the same name is read fresh rather than
     * served from cache.
     */
    fun setPhotoToView(filename: String): Boolean {
        val binding = requireBinding()
        return binding.photoView.post {
            Glide.with(binding.photoView)
                .load(filename)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(binding.photoView)
            // Photo mode is entered in the same posted runnable as the load request, so the switch
            // follows the call to Glide.
            showPhotoUI()
        }
    }

    private fun showCameraUI() {
        requireBinding().let {
            it.viewFinder.show()
            it.makePhotoBtn.show()
            it.photoView.hide()
            it.remakePhotoBtn.hide()
            it.savePhotoBtn.hide()
        }
    }

    private fun showPhotoUI() {
        requireBinding().let {
            it.viewFinder.hide()
            it.makePhotoBtn.hide()
            it.photoView.show()
            it.remakePhotoBtn.show()
            it.savePhotoBtn.show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Shut down our background executor
        cameraExecutor.shutdown()
    }

    /**
     * Registered as a field initializer so it exists before the fragment starts, which the
     * Activity Result API requires. All granted hides the prompts and starts observing state.
     * Otherwise the info stays visible, and CameraUtility.hasPermissions decides whether the
     * in-app request button or the settings button is offered.
     */
    private val requestPermissionResult = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { map ->
        requireBinding().run {
            if (!map.containsValue(false)) {
                permissionInfo.hide()
                requestPermission.hide()
                requestPermissionSetting.hide()
                initObserveData()
            } else {
                permissionInfo.show()
                if (CameraUtility.hasPermissions(requireContext())) {
                    requestPermissionSetting.hide()
                    requestPermission.show()
                } else {
                    requestPermissionSetting.show()
                    requestPermission.hide()
                }
            }
        }
    }

    /**
     * With permissions already held, state observation starts at once; otherwise the request
     * result callback decides what happens next.
     */
    private fun initPermission() {
        val binding = requireBinding()
        if (CameraUtility.hasPermissions(requireContext())) {
            binding.run {
                permissionInfo.hide()
                requestPermission.hide()
            }
            initObserveData()
        } else {
            CameraUtility.requestPermissions(requestPermissionResult)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from system settings re-runs the request, and its result callback updates the
        // prompts or starts observing.
        if (requestCode == 502) {
            CameraUtility.requestPermissions(requestPermissionResult)
        }
    }
}
