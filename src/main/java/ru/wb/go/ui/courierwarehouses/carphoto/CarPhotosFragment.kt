/*
 * Shows four photo cards for the sides of a car and lets the courier open the camera for any side,
 * send the taken photos or finish the task. onInitView sets up the screen chrome, blocks the back
 * button and wires the click handlers. onObserveData then collects the view model's state while
 * the view is at least STARTED and redraws every card from the photos map on each emission.
 * onResume asks the view model to reload photos, so a shot taken on the camera screen appears once
 * the courier comes back here.
 */
package ru.wb.go.ui.courierwarehouses.carphoto

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.R
import ru.wb.go.core.domain.models.AuditType
import ru.wb.go.core.domain.photo.PhotoType
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.base.activity.listeners.StatusBarListener
import ru.wb.go.core.ui.base.mvvm.BaseStatefulFragment
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.setImage
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.databinding.CarPhotosFragmentBinding

class CarPhotosFragment : BaseStatefulFragment<CarPhotosViewModel, CarPhotosFragmentBinding>(
    CarPhotosFragmentBinding::inflate
) {
    /**
     * Koin supplies the view model lazily, scoped to this fragment.
     */
    override val viewModel: CarPhotosViewModel by viewModel()

    /**
     * The casts below require the host activity to implement all three listener interfaces;
     * otherwise a ClassCastException is thrown.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        (activity as StatusBarListener).showStatusBar()
        (activity as NavToolbarListener).hideToolbar()
        (activity as NavDrawerListener).lockNavDrawer()

        // The callback is enabled from the start and bound to the view lifecycle, so it is removed
        // with the view. While it is registered, back presses do nothing, which leaves the finish
        // and send buttons as the only exits.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // No-op to disable back button
                }
            }
        )

        setupToolbar()

        viewModel.baseError.observe(viewLifecycleOwner) { error ->
            showErrorDialog(error)
        }

        setUpListeners()
    }

    private fun setupToolbar() {
        val toolbar = requireBinding().toolbarLayout
        toolbar.toolbarTitle.text = getText(R.string.car_photos_fragment_title)
        toolbar.toolbarDivider.visibility = View.VISIBLE
        // The toolbar back arrow is hidden to match the blocked system back button.
        toolbar.back.visibility = View.GONE
        toolbar.supportApp.show()
        toolbar.supportApp.setDelayClickListener {
            openChat()
        }
    }

    private fun setUpListeners() {
        requireBinding().apply {
            leftSidePhoto.setDelayClickListener {
                navigateTo(PhotoType.LEFTSIDE)
            }
            rightSidePhoto.setDelayClickListener {
                navigateTo(PhotoType.RIGHTSIDE)
            }
            frontSidePhoto.setDelayClickListener {
                navigateTo(PhotoType.FRONT)
            }
            backSidePhoto.setDelayClickListener {
                navigateTo(PhotoType.BACK)
            }
            finishBtn.setDelayClickListener {
                finishPhotoTask()
            }
            sendBtn.setDelayClickListener {
                viewModel.sendPhotos()
            }
        }
    }

    /**
     * The camera destination receives the chosen side and AuditType.CAR as parcelables under these
     * two keys.
     */
    private fun navigateTo(photoType: PhotoType) {
        val bundle = Bundle()
        bundle.putParcelable("camera_fragment_key", photoType)
        bundle.putParcelable("CAMERA_AUDIT_TYPE_KEY", AuditType.CAR)
        navigateSafe(
            R.id.cameraFragment,
            bundle,
            null
        )
    }

    override fun onObserveData() {
        requireBinding().apply {
            viewModel.stateFlow.also { stateFlow ->

                viewLifecycleOwner.lifecycleScope.launch {
                    // Collection pauses when the view drops below STARTED and restarts when it is
                    // started again.
                    stateFlow
                        .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                        .collect { data: CarPhotosState ->

                            when {
                                data.isLoading -> {
                                    showProgressDialog()
                                }

                                data.endWork -> {
                                    // finishPhotoTask also closes the progress dialog that a
                                    // loading state may have opened.
                                    finishPhotoTask()
                                }
                            }
                            // One photo of any side is enough to enable sending. For example, a
                            // map holding only FRONT enables the button.
                            sendBtn.isEnabled = data.photos.isNotEmpty()
                            // Every PhotoType value is redrawn on each emission. A type with no
                            // card here makes the lookup helpers return null, so the safe calls in
                            // both card helpers do nothing for it.
                            PhotoType.values().forEach { photoType ->
                                if (data.photos.containsKey(photoType)) {
                                    setPhotoToCard(
                                        data.photos[photoType],
                                        getCard(photoType),
                                        getPhotoAddIcon(photoType),
                                        getPhotoCheckIcon(photoType),
                                        getPhotoText(photoType)
                                    )
                                } else {
                                    refreshCardUi(
                                        getCard(photoType),
                                        getPhotoAddIcon(photoType),
                                        getPhotoCheckIcon(photoType),
                                        getCardImage(photoType),
                                        getPhotoText(photoType)
                                    )
                                }
                            }
                        }
                }
            }

            viewModel.offlineMode.observe(viewLifecycleOwner) { isOfflineMode ->
                toolbarLayout.supportApp.setChatIconColor(isOfflineMode)
            }
        }
    }

    /**
     * Shows the stored file in the card, cropped to fill it, swaps the add indicator for the check
     * icon and switches the label colour.
     */
    private fun setPhotoToCard(
        filename: String?,
        card: ImageView?,
        addIcon: ImageView?,
        checkIcon: ImageView?,
        text: TextView?
    ) {
        card?.scaleType = ImageView.ScaleType.CENTER_CROP
        card?.setImage(filename)
        addIcon?.visibility = View.GONE
        checkIcon?.visibility = View.VISIBLE
        text?.setTextColor(resources.getColor(R.color.labelOnBasic, null))
    }

    /**
     * The return inside the inline apply block returns from getCard itself. Each lookup helper
     * uses the same mapping from a side to its binding view.
     */
    private fun getCard(photoType: PhotoType): ImageView? {
        requireBinding().apply {
            return when (photoType) {
                PhotoType.LEFTSIDE -> leftSidePhoto
                PhotoType.BACK -> backSidePhoto
                PhotoType.RIGHTSIDE -> rightSidePhoto
                PhotoType.FRONT -> frontSidePhoto
                else -> null
            }
        }
    }

    /**
     * Returns the placeholder truck drawable for the side. refreshCardUi puts it back when that
     * side has no photo.
     */
    private fun getCardImage(photoType: PhotoType): Int? {
        return when (photoType) {
            PhotoType.LEFTSIDE -> R.drawable.ic_truck_left
            PhotoType.BACK -> R.drawable.ic_truck_back
            PhotoType.RIGHTSIDE -> R.drawable.ic_truck_right
            PhotoType.FRONT -> R.drawable.ic_truck_front
            else -> null
        }
    }

    private fun getPhotoAddIcon(photoType: PhotoType): ImageView? {
        requireBinding().apply {
            return when (photoType) {
                PhotoType.LEFTSIDE -> leftSideIndicator
                PhotoType.BACK -> backSideIndicator
                PhotoType.RIGHTSIDE -> rightSideIndicator
                PhotoType.FRONT -> frontSideIndicator
                else -> null
            }
        }
    }

    private fun getPhotoCheckIcon(photoType: PhotoType): ImageView? {
        requireBinding().apply {
            return when (photoType) {
                PhotoType.LEFTSIDE -> leftSideCheckIcon
                PhotoType.BACK -> backSideCheckIcon
                PhotoType.RIGHTSIDE -> rightSideCheckIcon
                PhotoType.FRONT -> frontSideCheckIcon
                else -> null
            }
        }
    }

    private fun getPhotoText(photoType: PhotoType): TextView? {
        requireBinding().apply {
            return when (photoType) {
                PhotoType.LEFTSIDE -> leftSideText
                PhotoType.BACK -> backSideText
                PhotoType.RIGHTSIDE -> rightSideText
                PhotoType.FRONT -> frontSideText
                else -> null
            }
        }
    }

    /**
     * Reverts a card to its empty look: the placeholder image centred inside the card, the add
     * indicator shown instead of the check icon, and the primary label colour.
     */
    private fun refreshCardUi(
        card: ImageView?,
        addIcon: ImageView?,
        checkIcon: ImageView?,
        image: Int?,
        text: TextView?
    ) {
        card?.scaleType = ImageView.ScaleType.CENTER_INSIDE
        card?.setImage(image = image)
        checkIcon?.visibility = View.GONE
        addIcon?.visibility = View.VISIBLE
        text?.setTextColor(resources.getColor(R.color.labelPrimary, null))
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the camera, so the state emits the
        // photos map with the latest shots.
        viewModel.updatePhotos()
    }
    private fun finishPhotoTask() {
        // Deletes the stored photos first and closes any open progress dialog. It then moves on to
        // the loading screen and hides the status bar that onInitView showed.
        viewModel.deletePhotos()
        closeProgressDialog()
        navigateSafe(
            CarPhotosFragmentDirections.actionCarPhotosFragmentToKBoxLoadingFragment2()
        )
        (activity as StatusBarListener).hideStatusBar()
    }
}
