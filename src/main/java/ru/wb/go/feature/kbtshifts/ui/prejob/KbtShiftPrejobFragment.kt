/*
 * Shows the pre-shift screen and picks which of its panels is visible from the view model's state
 * flow. On view creation it hides the drawer menu button, asks for location permission, wires
 * click listeners that forward to view model methods, subscribes to the loader, state and timer
 * streams, and then asks the view model to build the initial screen state. Each state emission
 * hides every panel first and then shows the one that matches the current screen state. Calls to
 * warehouse contacts go through a runtime permission launcher, and shift confirmation goes through
 * a car number bottom sheet.
 */
package ru.wb.go.feature.kbtshifts.ui.prejob

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.kbtshifts.R
import com.example.kbtshifts.databinding.KbtshiftPreloadBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.core.utils.extensions.showOnce
import ru.wb.go.core.utils.hasPermission
import ru.wb.go.core.utils.permissions.lock_location_permission.LockLocationRequestUseCase
import ru.wb.go.feature.kbtshifts.ui.changecarnumber.ShiftCarNumberFragment

public class KbtShiftPrejobFragment :
    BaseServiceFragment<KbtShiftPrejobViewModel, KbtshiftPreloadBinding>(KbtshiftPreloadBinding::inflate) {
    override val viewModel: KbtShiftPrejobViewModel by viewModel<KbtShiftPrejobViewModel>()
    /**
     * Injected lazily by Koin and invoked by requestLocationPermission on each view creation.
     */
    private val location: LockLocationRequestUseCase by inject<LockLocationRequestUseCase>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        (activity as NavDrawerListener).hideMenuButton()
        requestLocationPermission()
        // The phones list scrolls horizontally; its adapter is attached only when a ShowWH state
        // with contacts arrives.
        ui.whSelected.contactsInfoLayer.phones.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        ui.whSelected.contactsInfoLayer.phones.setHasFixedSize(true)
        initListeners()
        initObservers()
        initBackPressListener()
        // Runs last, after the listeners and observers above are in place.
        viewModel.initScreenState()
    }

    override fun onStart() {
        super.onStart()
        (activity as NavDrawerListener).showMenuButton()
    }

    override fun onStop() {
        (activity as NavDrawerListener).hideMenuButton()
        super.onStop()
        // The timer is stopped whenever the fragment stops; onResume calls resumeInit.
        viewModel.stopTimer()
    }

    private fun initBackPressListener() {
        // Back navigation is blocked on this screen
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {}
        }
        // Registering with viewLifecycleOwner removes the callback when the view is destroyed, so
        // the block lasts only while this view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    private fun initListeners() {
        ui.whSelected.cardWarehouseClose.setDelayClickListener {
            viewModel.closeWh()
        }
        ui.whSelected.shiftBtn.setDelayClickListener {
            viewModel.gotoLoading()
        }
        ui.supportButton.setDelayClickListener {
            // The view model is told before the chat is opened.
            viewModel.closeChatWh()
            openChat()
        }
        ui.scheduleKbtButton.setDelayClickListener {
            navigateSafe(
                R.id.action_kbtShiftPrejobFragment_to_scheduleFragment
            )
        }
    }

    private fun initObservers() {
        // Only Wait and Complete change the dialog; any other loader value leaves it as it is.
        viewModel.waitLoader.observe(viewLifecycleOwner) {
            if (it == WaitLoader.Wait) {
                showProgressDialog()
            } else if (it == WaitLoader.Complete) {
                closeProgressDialog()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED; it is cancelled on stop and
            // restarts on the next start.
            viewModel.stateFlow.flowWithLifecycle(
                viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED
            ).collect { viewState ->
                ui.assignedRoute.shiftBtn.setOnClickListener(null)
                // All six panels are hidden first, so at most one is visible after each emission;
                // NoState and GotoLoading leave all of them hidden.
                ui.holiday.root.hide()
                ui.notAssignedTask.root.hide()
                ui.assignedRoute.root.hide()
                ui.confirmed.root.hide()
                ui.whSelected.root.hide()
                ui.waitDistr.root.hide()
                when (viewState.screenState) {
                    is KbtShiftPrejobUiState.Holiday -> {
                        ui.holiday.root.show()
                    }
                    is KbtShiftPrejobUiState.NotAssignedTask -> {
                        ui.notAssignedTask.root.show()
                    }
                    is KbtShiftPrejobUiState.AssignedRoute -> {
                        // dt is only shown on the button, while serverDt is what is later passed
                        // to onTryShiftconfirm.
                        ui.assignedRoute.shiftBtn.text = "Подтверждаю выход ${viewState.screenState.dt}"
                        ui.assignedRoute.shiftBtn.setDelayClickListener {
                            showCarNumberBottomSheet(viewState.screenState.serverDt)
                        }
                        ui.assignedRoute.root.show()
                    }
                    is KbtShiftPrejobUiState.Confirmed -> {
                        ui.confirmed.timeToStart.text = viewState.screenState.dt
                        ui.confirmed.root.show()
                    }

                    is KbtShiftPrejobUiState.OnRoute -> {
                        // OnRoute reuses the Confirmed panel and text.
                        ui.confirmed.timeToStart.text = viewState.screenState.dt
                        ui.confirmed.root.show()

                    }

                    is KbtShiftPrejobUiState.OnRouteShow -> {
                        // OnRouteShow does not set timeToStart, so the panel keeps whatever text
                        // an earlier state left there.
                        ui.confirmed.root.show()

                    }

                    is KbtShiftPrejobUiState.ShowWH -> {
                        ui.whSelected.nameWarehouse.text = viewState.screenState.wh.name
                        ui.whSelected.warehouseArrivedAddress.text =
                            viewState.screenState.wh.address
                        ui.whSelected.distanceLocation.text = viewState.screenState.wh.dist
                        ui.whSelected.boxCnt.text = viewState.screenState.wh.boxCnt
                        ui.whSelected.routes.text = viewState.screenState.wh.routes
                        // The contacts layer appears only when contactExists returns true; a new
                        // adapter is created on every ShowWH emission.
                        if (viewState.screenState.wh.whContactsInfo.contactExists()) {
                            ui.whSelected.contactsInfoLayer.contactsDescription.text =
                                viewState.screenState.wh.whContactsInfo.description
                            ui.whSelected.contactsInfoLayer.phones.adapter = KSPhoneAdapter(
                                requireContext(),
                                viewState.screenState.wh.whContactsInfo.phones,
                                callWhContactItem()
                            )
                            ui.whSelected.contactsInfoLayer.whWorkTime.text =
                                viewState.screenState.wh.whContactsInfo.whWorkTime
                            ui.whSelected.contactsInfoLayer.root.show()
                        } else {
                            ui.whSelected.contactsInfoLayer.root.hide()
                        }

                        ui.whSelected.root.show()
                    }

                    is KbtShiftPrejobUiState.GotoLoading -> {
                        // Navigation to loading happens on each GotoLoading emission, so a
                        // repeated emission navigates again.
                        navigateSafe(
                            KbtShiftPrejobFragmentDirections.actionKbtShiftPrejobFragmentToKbtShiftsLoadingFragment()
                        )
                    }

                    is KbtShiftPrejobUiState.WaitingOperator -> {
                        ui.waitDistr.titleTextView.text = viewState.screenState.title
                        ui.waitDistr.root.show()
                    }
                    KbtShiftPrejobUiState.NoState -> {

                    }
                }
            }
        }
        // The countdown writes into the assigned-route panel even while that panel is hidden.
        viewModel.orderTimer.observe(viewLifecycleOwner) { time ->
            ui.assignedRoute.remainTime.text = time.timeDigit
        }

    }

    private fun callWhContactItem(): KSPhoneAdapter.ItemListener {
        // Bridges adapter taps to callWhContact with the tapped phone string.
        return object : KSPhoneAdapter.ItemListener {
            override fun clickItem(phone: String) {
                callWhContact(phone)
            }
        }
    }

    private fun callWhContact(phone: String) {
        // The tel: URI is built as tel:+ followed by the phone string exactly as given.
        val intent = Intent("android.intent.action.CALL", Uri.parse("tel:+${phone}"))
        // ACTION_CALL needs CALL_PHONE at runtime. Without the grant, the permission prompt is
        // shown first and the call is placed once it is granted.
        if (hasPermission(Manifest.permission.CALL_PHONE)) {
            startActivity(intent)
        } else {
            pendingCallIntent = intent
            requestPermission.launch(Manifest.permission.CALL_PHONE)
        }
    }

    /**
     * Holds the call intent across the permission request; there is a single slot, so a second
     * request before the result arrives replaces the first intent.
     */
    private var pendingCallIntent: Intent? = null

    /**
     * Registered during property initialization, before the fragment is created, as
     * registerForActivityResult requires.
     */
    val requestPermission: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted ->
        val callIntent = pendingCallIntent
        // Cleared before the result is checked, so a denied or empty result never leaves an intent
        // for a later grant.
        pendingCallIntent = null
        if (isGranted && callIntent != null) {
            startActivity(callIntent)
        }
    }

    private fun showCarNumberBottomSheet(shiftDate: String) {
        // Only the number and mark are taken from the view model's car info; the sheet starts from
        // a fresh CarInfo built from them.
        val carInfo = viewModel.getCarInfo()
        ShiftCarNumberFragment.newInstance(
            CarInfo(
                carInfo.carNumber,
                carInfo.carMark,
                0
            )
        ).apply {
            // The sheet cannot be dismissed by back press or an outside tap; within this code it
            // closes only through its confirm listener.
            isCancelable = false
            onConfirmButtonListener = {
                this@KbtShiftPrejobFragment.viewModel.onTryShiftconfirm(it, shiftDate)
                dismiss()
            }
        }.showOnce(parentFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onViewCreated.
        viewModel.resumeInit()
    }

    private fun requestLocationPermission() {
        // The use case receives the host activity rather than this fragment.
        location.invoke(requireActivity())
    }
}
