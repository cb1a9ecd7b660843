/*
 * Shows four photo cards for the office whose id comes from the fragment arguments, lets the user
 * open the camera for each photo type, and sends or discards the taken photos. A card click opens
 * the camera with its photo type and AuditType.PVZ. Each resume asks the view model to refresh its
 * photos, and the state collected in onObserveData redraws every card. Finishing, whether from the
 * button, the finish event or a state with endWork, deletes the photos, closes the progress dialog
 * and leaves for the in-transit screen.
 */
package ru.wb.go.ui.unload_office.photos

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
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
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.setImage
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.databinding.PvzPhotosFragmentBinding

class PvzPhotosFragment : BaseStatefulFragment<PvzPhotosViewModel, PvzPhotosFragmentBinding>(
    PvzPhotosFragmentBinding::inflate
) {

    /**
     * The office id is read from the arguments when the view model is first created;
     * requireArguments throws if the fragment has no arguments, and getInt yields 0 when the key
     * is absent.
     */
    override val viewModel: PvzPhotosViewModel by viewModel {
        parametersOf(requireArguments().getInt(OFFICE_ID_KEY))
    }

    companion object {
        const val OFFICE_ID_KEY = "OFFICE_ID_KEY"
    }

    /**
     * The host activity must implement all three listener interfaces, or these casts throw
     * ClassCastException.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        (activity as StatusBarListener).showStatusBar()
        (activity as NavToolbarListener).hideToolbar()
        (activity as NavDrawerListener).lockNavDrawer()

        setupToolbar()
        viewModel.baseError.observe(viewLifecycleOwner) { showErrorDialog(it) }
        setUpListeners()
        // Only a true value finishes the task; false is ignored.
        viewModel.finishWorkEvent.observe(viewLifecycleOwner) { isFinish ->
            if (isFinish) {
                finishPhotoTask()
            }
        }
    }

    private fun setupToolbar() {
        with(requireBinding().toolbarLayout) {
            toolbarTitle.text = getText(R.string.pvz_photos_fragment_title)

            // The toolbar back arrow is hidden; the support icon is shown and opens the chat.
            back.visibility = View.GONE
            toolbarDivider.visibility = View.VISIBLE
            supportApp.show()
            supportApp.setDelayClickListener {
                openChat()
            }
        }
    }

    private fun setUpListeners() {
        with(requireBinding()) {
            entrancePhotoCard.setDelayClickListener {
                navigateTo(PhotoType.ENTRANCE)
            }
            openingHoursSignPhoto.setDelayClickListener {
                navigateTo(PhotoType.SIGN)
            }
            roomInsidePhoto.setDelayClickListener {
                navigateTo(PhotoType.ROOM)
            }
            damagesPhoto.setDelayClickListener {
                navigateTo(PhotoType.DAMAGE)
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
     * The camera screen gets the photo type and the PVZ audit type under these literal keys, with
     * no navigation options.
     */
    private fun navigateTo(photoType: PhotoType) {
        val bundle = Bundle()
        bundle.putParcelable("camera_fragment_key", photoType)
        bundle.putParcelable("CAMERA_AUDIT_TYPE_KEY", AuditType.PVZ)
        navigateSafe(R.id.cameraFragment, bundle, null)
    }

    override fun onObserveData() {
        with(requireBinding()) {
            val stateFlow = viewModel.stateFlow
            val lifecycleOwner = viewLifecycleOwner
            lifecycleOwner.lifecycleScope.launch {
                // Collection pauses while the view is below STARTED and resumes when it returns to
                // STARTED, so cards are not drawn into a stopped view.
                stateFlow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                    .collect { state ->
                        if (state.isLoading) {
                            showProgressDialog()
                        } else if (state.endWork) {
                            finishPhotoTask()
                        }

                        // Sending needs at least one photo: a map holding only ENTRANCE enables
                        // the button, an empty map disables it.
                        sendBtn.isEnabled = state.photos.isNotEmpty()

                        // Every PhotoType is redrawn on each state. For example, if photos holds
                        // only SIGN, the sign card shows its file with the check icon and the
                        // other three fall back to their placeholder drawables with the add icon.
                        PhotoType.values().forEach { type ->
                            if (state.photos.containsKey(type)) {
                                setPhotoToCard(
                                    state.photos[type],
                                    getCard(type),
                                    getPhotoAddIcon(type),
                                    getPhotoCheckIcon(type)
                                )
                            } else {
                                refreshCardUi(
                                    getCard(type),
                                    getPhotoAddIcon(type),
                                    getPhotoCheckIcon(type),
                                    getCardImage(type)
                                )
                            }
                        }
                    }
            }

            viewModel.offlineMode.observe(viewLifecycleOwner) { isOfflineMode ->
                toolbarLayout.supportApp.setChatIconColor(isOfflineMode)
            }
        }
    }

    /** Set photo into card mode, hide add icon and show check icon
     * @param filename filename
     * @param photoView the card to set photo
     * @param addIcon the add type photo icon
     * @param checkIcon the success load photo icon
     */
    private fun setPhotoToCard(
        filename: String?,
        photoView: ImageView?,
        addIcon: ImageView?,
        checkIcon: ImageView?
    ) {
        // Null views, returned for types outside the four cards, turn each of these calls into a
        // no-op.
        photoView?.setImage(filename)
        addIcon?.visibility = View.GONE
        checkIcon?.visibility = View.VISIBLE
    }

    /** Return card view
     * @param photoType type of the photo
     * @return card view
     */
    private fun getCard(photoType: PhotoType): ImageView? {
        // Only the four card types map to views; any other PhotoType gets null, so the callers
        // leave the screen unchanged for it.
        return with(requireBinding()) {
            when (photoType) {
                PhotoType.ENTRANCE -> entrancePhoto
                PhotoType.SIGN -> openingHoursSignPhoto
                PhotoType.ROOM -> roomInsidePhoto
                PhotoType.DAMAGE -> damagesPhoto
                else -> null
            }
        }
    }

    /**
     * These are the placeholder drawables that refreshCardUi shows while a type has no photo.
     */
    private fun getCardImage(photoType: PhotoType): Int? {
        return when (photoType) {
            PhotoType.ENTRANCE -> R.drawable.entrance
            PhotoType.SIGN -> R.drawable.sign
            PhotoType.ROOM -> R.drawable.room
            PhotoType.DAMAGE -> R.drawable.damage
            else -> null
        }
    }

    /** Return photo add view
     * @param photoType type of the photo
     * @return add icon view
     */
    private fun getPhotoAddIcon(photoType: PhotoType): ImageView? {
        return with(requireBinding()) {
            when (photoType) {
                PhotoType.ENTRANCE -> photoEntranceIndicator
                PhotoType.SIGN -> photoSignIndicator
                PhotoType.ROOM -> photoRoomIndicator
                PhotoType.DAMAGE -> photoDamageIndicator
                else -> null
            }
        }
    }

    /** Return photo check view
     * @param photoType type of the photo
     * @return check icon view
     */
    private fun getPhotoCheckIcon(photoType: PhotoType): ImageView? {
        return with(requireBinding()) {
            when (photoType) {
                PhotoType.ENTRANCE -> photoEntranceCheckIcon
                PhotoType.SIGN -> photoSignCheckIcon
                PhotoType.ROOM -> photoRoomCheckIcon
                PhotoType.DAMAGE -> photoDamageCheckIcon
                else -> null
            }
        }
    }

    /** Reset card to placeholder, hide check icon and show add icon
     * @param photoView the card to reset
     * @param addIcon add icon
     * @param checkIcon check icon
     * @param image placeholder image
     */
    private fun refreshCardUi(
        photoView: ImageView?,
        addIcon: ImageView?,
        checkIcon: ImageView?,
        image: Int?
    ) {
        // The placeholder id is passed by name and is null for unmapped types.
        photoView?.setImage(image = image)
        checkIcon?.visibility = View.GONE
        addIcon?.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // The photos are refreshed on every resume, including the return from the camera screen,
        // so a newly taken photo reaches the state and its card.
        viewModel.updatePhotos()
    }

    /**
     * Finishing can be reached three ways; each time it deletes the photos first, then closes any
     * progress dialog, then navigates to the in-transit screen.
     */
    private fun finishPhotoTask() {
        viewModel.deletePhotos()
        closeProgressDialog()
        navigateSafe(PvzPhotosFragmentDirections.actionPvzPhotosFragmentToCourierIntransitFragment())
    }

    /**
     * Hiding the status bar here undoes the showStatusBar call made in onInitView.
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity as StatusBarListener).hideStatusBar()
    }
}
