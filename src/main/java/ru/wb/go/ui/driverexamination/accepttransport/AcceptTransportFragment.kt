/*
 * Shows a car's number, mileage and damage photos from the view model's state flow, and turns its
 * navigation actions into moves to the camera, the photo viewer or the next check-list step.
 * Taking a photo passes through a permission check: if access is missing, a bottom dialog is shown
 * first, and only its confirm button fires the system request through a launcher registered in
 * onCreate. A granted result starts the camera through the view model. Mileage is edited in a
 * child bottom sheet whose result comes back through onUpdate and goes to the view model.
 * Reserving is possible only while the acceptance checkbox is ticked.
 */
package ru.wb.go.ui.driverexamination.accepttransport

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.R
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.base.bottomsheet.BottomSheetListener
import ru.wb.go.core.ui.base.mvvm.BaseStatefulFragment
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.popBackStack
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.showOnce
import ru.wb.go.core.utils.extensions.showToast
import ru.wb.go.core.utils.permissions.CameraUtility
import ru.wb.go.databinding.AcceptTransportFragmentBinding
import ru.wb.go.ui.driverexamination.accepttransport.editmileage.EditCarData
import ru.wb.go.ui.driverexamination.accepttransport.editmileage.EditCarMileageBottomSheet
import ru.wb.go.ui.driverexamination.accepttransport.navigation.AcceptTransport
import ru.wb.go.ui.driverexamination.accepttransport.navigation.LaunchCamera
import ru.wb.go.ui.driverexamination.accepttransport.navigation.ViewPhotos
import ru.wb.go.ui.driverexamination.accepttransport.photolist.DamageTransportPhotosAdapter

class AcceptTransportFragment :
    BaseStatefulFragment<AcceptTransportViewModel, AcceptTransportFragmentBinding>(AcceptTransportFragmentBinding::inflate),
    BottomSheetListener<EditCarData> {

    override val viewModel: AcceptTransportViewModel by viewModel()
    /**
     * Built on first access; a tap on a photo hands the item to the view model's openImageViewer.
     */
    private val photosAdapter: DamageTransportPhotosAdapter by lazy {
        DamageTransportPhotosAdapter(
            { viewModel.openImageViewer(it) }
        )
    }
    override val showErrors: Boolean
        get() = true

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Result launchers must be registered before the fragment reaches STARTED, so this can't
        // move into a click handler.
        initResultLauncher()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so it also fires each time this screen becomes visible again.
        viewModel.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The recycler gets its adapter before the state observer can submit a list to it.
        setupToolbar()
        initListeners()
        setupPhotosRecyclerView()
        observeUiState()
        observeNavigationActions()
    }

    private fun setupToolbar() = with(requireBinding().toolbar) {
        setNavigationOnClickListener { popBackStack() }
        // Returning true marks the chat item as handled; any other item is reported as unhandled.
        setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.chat -> {
                    openChat()
                    true
                }

                else -> false
            }
        }
    }

    private fun initListeners() = with(requireBinding()) {
        editCarInfoButton.setDelayClickListener {
            // The sheet is seeded with the current mileage; its result returns through onUpdate,
            // because this fragment is its BottomSheetListener.
            EditCarMileageBottomSheet
                .newInstanceWithArgs(EditCarData(viewModel.state.carMileage))
                .showOnce(childFragmentManager)
        }

        photoSectionButton.setDelayClickListener { resolvePermissions() }

        // The reserve button follows the checkbox: unticking disables it again.
        userAcceptanceCheckBox.setOnCheckedChangeListener { _, isChecked ->
            reserveButton.isEnabled = isChecked
        }

        reserveButton.setDelayClickListener { viewModel.accept() }
    }

    private fun resolvePermissions() {
        // With permissions already held, the camera opens at once and no dialog appears.
        if (CameraUtility.hasPermissions(requireContext())) {
            viewModel.launchCamera()
        } else {
            showCameraDialog()
        }
    }

    private fun showCameraDialog() {
        val title = getString(R.string.app_need_camera_permission_title)
        val skip = getString(R.string.dialog_button_ban)
        val dev = getString(R.string.dialog_button_allow)
        val dialog = BaseDefaultDialogBottom.defaultInstance(R.drawable.ic_camera_2, title, dev, skip)
        dialog.setOnRejectButtonListener { dialog.dismiss() }
        dialog.setOnConfirmButtonListener {
            dialog.dismiss()
            // The system request is made only after confirm; its answer arrives in the callback
            // set up in initResultLauncher.
            CameraUtility.requestPermissions(requestPermissionLauncher)
        }
        dialog.showOnce(childFragmentManager)
    }

    private fun observeUiState() = with(requireBinding()) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses when the view drops below STARTED and resumes after; collectLatest
            // drops an older state when a newer one arrives.
            viewModel.stateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collectLatest {
                carSectionNumberValue.text = it.carNumber
                // A negative mileage shows empty text: -1 gives "", while 0 or 1200 is formatted
                // through the pattern.
                carSectionMileageValue.text = it.carMileage.takeIf { mileage -> mileage >= 0 }
                    ?.let { mileage ->
                        getString(R.string.wb_driver_accept_transport_car_mileage_pattern, mileage)
                    }.orEmpty()
                // Exactly one of the grid and the empty placeholder is visible.
                photoGalleryRecyclerView.isVisible = it.photos.isNotEmpty()
                photoGalleryView.isVisible = it.photos.isEmpty()
                // The list is handed over on a later main-thread pass, after the visibility
                // changes; it is the photo list of this emission.
                photoGalleryRecyclerView.post {
                    photosAdapter.submitList(it.photos)
                }
            }
        }
    }

    private fun observeNavigationActions() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Plain collect, so each action is handled in turn; an action of any other type leads
            // nowhere.
            viewModel.navigateFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { action ->
                    when (action) {
                        is LaunchCamera -> navigateSafe(
                            AcceptTransportFragmentDirections.actionAcceptTransportFragmentToCameraGraph()
                        )

                        is AcceptTransport -> navigateSafe(R.id.action_acceptTransportFragment_to_driverCheckListFragmentThirdStep)

                        is ViewPhotos -> navigateSafe(
                            AcceptTransportFragmentDirections.actionAcceptTransportFragmentToSelfParkImageViewerFragment(
                                action.filePath,
                                action.orientation,
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q,
                                false
                            )
                        )
                    }
                }
        }
    }

    private fun setupPhotosRecyclerView() = with(requireBinding().photoGalleryRecyclerView) {
        // Three photos per row, with the over-scroll glow turned off.
        layoutManager = GridLayoutManager(context, 3)
        overScrollMode = View.OVER_SCROLL_NEVER
        adapter = photosAdapter
    }

    private fun initResultLauncher() {
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            if (!permissions.containsValue(false)) {
                viewModel.launchCamera()
            } else {
                requireContext().showToast(getString(R.string.wb_driver_accept_transport_camera_permission_text))
            }
        }
    }

    /**
     * Edited car data from the mileage sheet goes straight to the view model.
     */
    override fun onUpdate(data: EditCarData) {
        viewModel.updateCarInfo(data)
    }

}
