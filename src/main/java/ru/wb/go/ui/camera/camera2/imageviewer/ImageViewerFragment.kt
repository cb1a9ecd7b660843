/*
 * Shows one photo read from a file path in a pager, rotated by the EXIF orientation code given in
 * the arguments, and handles the delete, add and complete buttons of the photo controller. The
 * arguments bundle carries the path, the orientation code and whether the add button is visible.
 * decodeBitmap reads the file and rotates it, so the pager holds at most one page. Delete removes
 * the file before leaving; add only goes back; complete also removes the camera screen from the
 * back stack.
 */
package ru.wb.go.ui.camera.camera2.imageviewer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.R
import ru.wb.go.core.ui.base.mvvm.BaseStatefulFragment
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.databinding.ImageViewerFragmentBinding
import ru.wb.go.ui.camera.camera2.GenericListAdapter
import ru.wb.go.views.camera.PhotoControllerView

/**
 * Shows a photo just taken, with the EXIF orientation the camera passed along.
 */
class ImageViewerFragment : BaseStatefulFragment<ImageViewerViewModel, ImageViewerFragmentBinding>(
    ImageViewerFragmentBinding::inflate
) {

    override val viewModel: ImageViewerViewModel by viewModel()

    /**
     * Read from the arguments on first use and then shared by decodeBitmap and the delete handler.
     */
    private val filePath by lazy { requireArguments().getString(FILE_PATH).orEmpty() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireBinding()
        val args = requireArguments()
        binding.toolbarLayout.back.setDelayClickListener { findNavController().popBackStack() }
        // A missing orientation becomes 0, which matches no rotation code, so the photo is shown
        // as decoded.
        val bitmap = decodeBitmap(args.getInt(ORIENTATION, 0))
        // When decoding fails, listOfNotNull gives an empty list and the pager shows no page.
        binding.imageViewPager.adapter = GenericListAdapter(
            listOfNotNull(bitmap),
            itemViewFactory = { parent ->
                ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    scaleType = ImageView.ScaleType.FIT_CENTER
                }
            },
            onBind = { itemView, data, _ -> (itemView as ImageView).setImageBitmap(data) }
        )
        with(binding.cameraControlView) {
            // The add button stays visible unless the caller passes false.
            changeAddButtonVisibility(args.getBoolean(IS_ADD_BUTTON_VISIBLE, true))
            setDeleteClickListener(object : PhotoControllerView.DeleteClickListener {
                override fun onDeleteClicked() {
                    // The result of delete is ignored, so the screen closes even if the file could
                    // not be removed.
                    File(filePath).delete()
                    findNavController().popBackStack()
                }
            })
            setAddClickListener(object : PhotoControllerView.AddClickListener {
                override fun onAddClicked() {
                    findNavController().popBackStack()
                }
            })
            setCompleteClickListener(object : PhotoControllerView.CompleteClickListener {
                override fun onCompleteClicked() {
                    // Popping inclusively up to camera2Fragment also removes the camera screen, so
                    // the flow returns to whatever opened the camera.
                    findNavController().popBackStack(R.id.camera2Fragment, true)
                }
            })
        }
    }

    private fun decodeBitmap(exifOrientation: Int): Bitmap? {
        // decodeFile gives null for a file it cannot decode, and the pager then stays empty.
        val bitmap = BitmapFactory.decodeFile(filePath) ?: return null
        val matrix = Matrix()
        // For example, code 6 rotates by 90 degrees. Any other code, mirrored ones included,
        // returns the bitmap unrotated and skips the copy.
        when (exifOrientation) {
            EXIF_ROTATE_90 -> matrix.postRotate(90f)
            EXIF_ROTATE_180 -> matrix.postRotate(180f)
            EXIF_ROTATE_270 -> matrix.postRotate(270f)
            else -> return bitmap
        }
        // Makes a new bitmap with filtering. A quarter turn swaps the sides, so 4000x3000 becomes
        // 3000x4000.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    companion object {
        private const val FILE_PATH = "file_path"
        private const val ORIENTATION = "orientation"
        private const val IS_ADD_BUTTON_VISIBLE = "isAddButtonVisible"
        /**
         * Values of the EXIF Orientation tag that need only a rotation.
         */
        private const val EXIF_ROTATE_180 = 3
        private const val EXIF_ROTATE_90 = 6
        private const val EXIF_ROTATE_270 = 8
    }
}
