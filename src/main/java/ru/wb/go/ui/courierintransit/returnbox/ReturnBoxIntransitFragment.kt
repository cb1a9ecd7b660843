/*
 * Drives the courier's in-transit screen for picking up return boxes. It shows a timer, order and
 * box counts, and a detail card that the root layout slides in and out. Clicks go to
 * ReturnBoxIntransitViewModel. The view model answers through LiveData streams (uiState,
 * navigationState, waitLoader, baseError and offlineMode), which are observed against the view
 * lifecycle and rendered, turned into dialogs or turned into navigation. In onViewCreated the view
 * is set up first, then the observers, then the listeners, and only then the back-press handler
 * and the location permission check. The view model is re-initialised on every resume.
 */
package ru.wb.go.ui.courierintransit.returnbox

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.R
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.KeyboardListener
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.permissions.lock_location_permission.LockLocationPermissionListener
import ru.wb.go.databinding.ReturnboxFragmentBinding
import ru.wb.go.ui.app.AppActivity
import ru.wb.go.ui.courierintransit.KeyDoorLockFragment
import ru.wb.go.ui.courierintransit.WifiDoorLockFragment

class ReturnBoxIntransitFragment :
    BaseServiceFragment<ReturnBoxIntransitViewModel, ReturnboxFragmentBinding>(ReturnboxFragmentBinding::inflate) {

    /**
     * Resolved through Koin's viewModel delegate, so the instance is scoped to this fragment
     * rather than created per view.
     */
    override val viewModel: ReturnBoxIntransitViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObservable()
        initListeners()
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        // While it is active, Back opens the activity's exit dialog instead of popping this
        // destination.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (activity as AppActivity).showExitDialog()
            }
        })
        (activity as LockLocationPermissionListener).checkLocationPermissions()
    }

    /**
     * Suppresses the warning for defaultDisplay and getMetrics, which are only reached below API
     * 30.
     */
    @Suppress("DEPRECATION")
    private fun getHalfHeightDisplay(): Int {
        val displayMetrics = DisplayMetrics()
        // On API 30 and later the real metrics of the context's display are used. If display is
        // null, the metrics stay unfilled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.requireContext().display?.getRealMetrics(displayMetrics)
        } else {
            this.requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        // Integer division drops the remainder, so a height of 2341 px yields 1170.
        return displayMetrics.heightPixels / 2
    }

    /**
     * The screen runs without the activity toolbar, and the keyboard mode is switched to pan.
     */
    private fun initView() {
        (activity as NavToolbarListener).hideToolbar()
        (activity as KeyboardListener).panMode()
    }

    /**
     * Runs on every start, so the menu button reappears after returning from other screens.
     */
    override fun onStart() {
        super.onStart()
        (activity as NavDrawerListener).showMenuButton()
    }

    private fun initListeners() {
        with(ui) {
            // The activity is handed to the view model along with the click.
            completeDeliveryButton.setDelayClickListener { viewModel.readyToUnloadInWarehouse(requireActivity()) }
            // Collapses the card before clearing the selected office in the view model.
            card.closeCard.setDelayClickListener {
                ui.layout.transitionToStart()
                viewModel.deselectReturnOffice()
            }
            // The half height is measured at click time, so it follows the current display.
            refreshDataBtn.setDelayClickListener { viewModel.getFreeReturnOffices(getHalfHeightDisplay()) }
            card.loadReturnBoxesBtn.setDelayClickListener { viewModel.takeBoxes() }
            supportButton.setDelayClickListener { openChat() }
        }
    }

    /**
     * Called on every resume, including returns from the door dialogs' follow-up screens.
     */
    override fun onResume() {
        super.onResume()
        viewModel.resumeInit()
    }

    private fun initObservable() {
        with(viewModel) {
            baseError.observe(viewLifecycleOwner) { showErrorDialog(it) }
            // Only Wait and Complete change the progress dialog; any other value is ignored.
            waitLoader.observe(viewLifecycleOwner) {
                when (it) {
                    WaitLoader.Wait -> showProgressDialog()
                    WaitLoader.Complete -> closeProgressDialog()
                    else -> {}
                }
            }
            uiState.observe(viewLifecycleOwner) {
                when (it) {
                    is MapUIState.Time -> ui.mapTimer.text = it.time
                    is MapUIState.ShowCard -> ui.card.apply {
                        addressDetail.text = it.card.address
                        timeWorkDetail.text = it.card.timeWork
                        boxCount.text = it.card.boxCountInfo
                        geoInfo.text = it.card.geoInfoText
                        // isNear picks both the colour (green when near, yellow otherwise) and the
                        // button label below.
                        geoInfo.setTextColor(
                            requireContext().getColor(
                                if (it.card.isNear) R.color.basicGreen else R.color.yellow
                            )
                        )
                        loadReturnBoxesBtn.text = if (it.card.isNear) {
                            this@ReturnBoxIntransitFragment.getString(R.string.takeHereHint)
                        } else {
                            this@ReturnBoxIntransitFragment.getString(R.string.courier_intransit_scan)
                        }
                        boxrCount.text = it.boxOnBoard
                    }.apply {
                        ui.layout.transitionToEnd()
                    }
                    // Hides the card without touching the view model's selection.
                    MapUIState.CloseCard -> {
                        ui.layout.transitionToStart()
                    }
                    is MapUIState.Init -> {
                        ui.currentOrderId.text = it.orderID
                        // The refresh button is only made visible once Init arrives.
                        ui.refreshDataBtn.visibility = View.VISIBLE
                        ui.returnBoxCount.text = it.boxCount
                    }
                    is MapUIState.ShowDoorKeyCode -> {
                        // The dialog is created only when the child manager has no fragment under
                        // this tag.
                        if (childFragmentManager.findFragmentByTag(KeyDoorLockFragment.TAG) == null) {
                            // Confirming dismisses the dialog, then asks the view model to take
                            // the boxes using the key code, with true marking the key-code path.
                            KeyDoorLockFragment.newInstance(it.code, it.officeID, false).apply {
                                onConfirmButtonListener = {
                                    dismiss()
                                    this@ReturnBoxIntransitFragment.viewModel.gotoTakeReturnBox(it.officeID, true, it.code, it.address, it.whID)
                                }
                            }.show(childFragmentManager, KeyDoorLockFragment.TAG)
                        }
                    }
                    is MapUIState.ShowDoorWifi -> {
                        // Same duplicate guard as the key-code dialog. Confirming passes false and
                        // an empty code because entry is by Wi-Fi.
                        if (childFragmentManager.findFragmentByTag(WifiDoorLockFragment.TAG) == null) {
                            WifiDoorLockFragment.newInstance(it.officeID, it.wifi, it.orderID).apply {
                                onConfirmButtonListener = {
                                    dismiss()
                                    this@ReturnBoxIntransitFragment.viewModel.gotoTakeReturnBox(it.officeID, false, "", it.address, it.whID)
                                }
                            }.show(childFragmentManager, WifiDoorLockFragment.TAG)
                        }
                    }
                    else -> {
                    }
                }
            }
            navigationState.observe(viewLifecycleOwner) {
                when (it) {
                    is ReturnBoxNavigationState.CreateRoute -> {
                        // Builds a geo URI such as geo:55.75,37.61, which any installed map app
                        // can handle.
                        val gmmIntentUri = Uri.parse("geo:${it.point.latitude},${it.point.longitude}")
                        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                        try {
                            startActivity(mapIntent)
                        } catch (e: ActivityNotFoundException) {
                            // No installed app can open a geo URI; nothing to open.
                        }
                    }
                    is ReturnBoxNavigationState.GetReturnBoxes -> {
                        // A near office goes straight to the unload screen; otherwise the courier
                        // is sent to the office scanner first. Both receive the same uop argument.
                        val action = if (it.uop.isNear) {
                            ReturnBoxIntransitFragmentDirections.actionReturnBoxIntransitFragmentToUnloadOfficeFragment(it.uop)
                        } else {
                            ReturnBoxIntransitFragmentDirections.actionReturnBoxIntransitFragmentToCourierIntransitOfficeScannerFragment(it.uop)
                        }
                        navigateSafe(action)
                    }

                    // Navigates with findNavController().navigate directly rather than through
                    // navigateSafe.
                    ReturnBoxNavigationState.GoToWarehouseUnload -> {
                        findNavController().navigate(
                            ReturnBoxIntransitFragmentDirections.actionReturnBoxIntransitFragmentToReturnUnloadFragment()
                        )
                    }

                    else -> {}
                }
            }
        }

         // Observed outside the with block but on the same view lifecycle; the value sets the chat
         // icon colour.
         viewModel.offlineMode.observe(viewLifecycleOwner) {
             ui.supportButton.setChatIconColor(it)
         }
    }
}
