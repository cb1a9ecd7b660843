/*
 * Starts the camera once the view finder's surface exists. On creation it picks a preview size
 * from the display and the fragment's characteristics, logs it, and queues initializeCamera on the
 * fragment's view.
 */
package ru.wb.go.ui.camera.camera2

import android.util.Log
import android.view.SurfaceHolder
import ru.wb.go.databinding.Camera2FragmentBinding
import ru.wb.go.utils.camera2.config.camerautils.getPreviewOutputSize

class CameraSurfaceCallback(
    private val binding: Camera2FragmentBinding,
    private val fragment: Camera2Fragment
) : SurfaceHolder.Callback {

    /**
     * fragment.characteristics must already be set when this runs. If the fragment has no view,
     * the safe call skips the post and the camera is never initialized.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        //Подбираем размер вывода превью в примитиве Size
        val previewSize = getPreviewOutputSize(
            binding.viewFinder.display, fragment.characteristics, SurfaceHolder::class.java
        )
        Log.d(Camera2Fragment.TAG, "View finder size: ${binding.viewFinder.width} x ${binding.viewFinder.height}")
        Log.d(Camera2Fragment.TAG, "Selected preview size: $previewSize")

        // Код будет загружен после появления окна просмотра
        fragment.view?.post { fragment.initializeCamera() }
    }

    /**
     * Resizing and destroying the surface do nothing here.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit
    override fun surfaceDestroyed(holder: SurfaceHolder) = Unit

}
