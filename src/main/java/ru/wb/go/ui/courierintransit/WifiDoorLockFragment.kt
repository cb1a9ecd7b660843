/*
 * A non-cancellable bottom sheet takes a courier through three steps to open a Wi-Fi door lock:
 * join the lock's network, send the open request, then confirm. action(step) rebinds the action
 * button's label and click handler for each step. In step 1 the location permission is checked
 * before tryConnect runs, and a Connected result moves the sheet to step 2. In step 2,
 * openWiFiDoorLock calls the remote repository, stores and logs its answer, and moves to step 3.
 * The status line, its icon and the progress bar are shared UI state that hideStatus and
 * setMessage reset.
 */
package ru.wb.go.ui.courierintransit

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ru.wb.go.R
import ru.wb.go.core.domain.location.LocationPermissionResult
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.network.remote.model.DoorLockWiFiInfo
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.usecase.yandexmanager.YandexMetricManager
import ru.wb.go.core.domain.utils.wifi.hasLocationPermission
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.setOneTimeClickListener
import ru.wb.go.core.utils.permissions.lock_location_permission.LockLocationRequestUseCase
import ru.wb.go.core.utils.wifi.WiFiConnectionResult
import ru.wb.go.core.utils.wifi.WifiUtils
import ru.wb.go.databinding.WifiDoorFragmentBinding

class WifiDoorLockFragment : BottomSheetDialogFragment() {

	override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

	companion object {
		val TAG: String = WifiDoorLockFragment::class.java.name + ".TAG"

		private const val WIFI = "wifi"
		private const val ORDER_ID = "order_id"
		private const val OFFICE_ID = "office_id"

		/**
		 * The arguments are read later by the lazy wifi and officeID properties, so an instance
		 * made without this factory has no data to work with.
		 */
		fun newInstance(officeID: Int, wifi: DoorLockWiFiInfo, orderID: Long) =
			WifiDoorLockFragment().apply {
				this.arguments = bundleOf(
					OFFICE_ID to officeID,
					WIFI to wifi,
					ORDER_ID to orderID
				)
			}
	}

	lateinit var binding: WifiDoorFragmentBinding
	private val remote: AppRemoteRepository by inject()
	private val ya: YandexMetricManager by inject()
	private val lockLocationRequestUseCase: LockLocationRequestUseCase by inject()
	private val localRepository: CourierLocalRepository by inject()
	var onConfirmButtonListener: (() -> Unit)? = null

	/**
	 * Uses the typed getParcelable overload from API 33 and the deprecated untyped one below it.
	 * The value is null when the key is absent, while tryConnect dereferences it with !!.
	 */
	private val wifi: DoorLockWiFiInfo? by lazy {
		val args = requireArguments()
		if (Build.VERSION.SDK_INT >= 33) args.getParcelable(WIFI, DoorLockWiFiInfo::class.java)
		else @Suppress("DEPRECATION") args.getParcelable<DoorLockWiFiInfo>(WIFI)
	}
	/**
	 * Bundle.getInt yields 0 when the key is missing.
	 */
	private val officeID: Int by lazy { requireArguments().getInt(OFFICE_ID) }
	/**
	 * These are lazy, so the lookup happens on first use. requireView throws if this runs before
	 * onCreateView has returned a view.
	 */
	private val actionBtn: Button by lazy { requireView().findViewById(R.id.actionBtn) }
	private val cancelBtn: Button by lazy { requireView().findViewById(R.id.cancelBtn) }
	/**
	 * Casts the dialog's design_bottom_sheet container. It is called from onStart, when the dialog
	 * exists.
	 */
	private fun getBehavior(): BottomSheetBehavior<FrameLayout> =
		BottomSheetBehavior.from(dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout)

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = WifiDoorFragmentBinding.bind(inflater.inflate(R.layout.wifi_door_fragment, container))
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// With isHideable false and setCancelable false, the sheet cannot be dragged away or
		// closed by back or an outside tap. Only cancelBtn or the host can close it.
		BottomSheetBehavior.from(
			dialog!!.window!!.decorView.findViewById<View>(R.id.design_bottom_sheet)
		).isHideable = false
		dialog?.setCancelable(false)
		initListeners()
		// Starting at step 1 also triggers the permission request when the permission is missing.
		action(1)
		binding.step1.visibility = View.VISIBLE
	}

	private fun initListeners() {
		// Disconnects from the lock's network before closing, so the phone does not stay on it.
		cancelBtn.setDelayClickListener {
			WifiUtils.tryDisconnect(requireContext())
			dismiss()
		}
	}

	/**
	 * Returns true only when an activity is attached and the permission result is Ok. Otherwise it
	 * launches the request through the use case and returns false. With no activity it returns
	 * false without asking.
	 */
	private fun isLocationPermissionsGranted(): Boolean {
		activity?.let {
			if (it.hasLocationPermission() != LocationPermissionResult.Ok) {
				lockLocationRequestUseCase.invoke(it)
				return false
			}
			return true
		}
		return false
	}

	/**
	 * Each call replaces actionBtn's click listener, so only the current step's handler runs. An
	 * unknown step sets an empty label and keeps the previous listener.
	 */
	private fun action(step: Int) {
		val text = when (step) {
			3 -> {
				actionBtn.setDelayClickListener {
					this.onConfirmButtonListener?.invoke()
				}
				getString(R.string.door_open)
			}
			2 -> {
				actionBtn.setDelayClickListener {
					hideStatus()
					openWiFiDoorLock()
				}
				getText(R.string.open_lock_title).toString()
			}
			1 -> {
				// The result is ignored here. The call only prompts for the permission before the
				// first tap.
				isLocationPermissionsGranted()
				actionBtn.setOneTimeClickListener {
					hideStatus()
					lifecycleScope.launch {
						// The button stays disabled during the 500 ms pause, which blocks repeated
						// taps.
						it.isEnabled = false
						delay(500)
						if (isLocationPermissionsGranted())
							tryConnect()
						else {
							// action(1) asks for the permission again and rebinds the button.
							it.isEnabled = true
							action(1)
						}
					}
				}
				getText(R.string.check_wifi_connection).toString()
			}
			else -> ""
		}
		actionBtn.text = text
	}

	private fun hideStatus() {
		binding.wifiStatus.visibility = View.GONE
		binding.wifiStatus.text = ""
		binding.wifiStatus.visibility = View.GONE
	}

	/**
	 * Also hides the progress bar and re-enables the button, so every result path that calls it
	 * ends the busy state.
	 */
	private fun setMessage(txt: String, ico: Int) {
		binding.progressBar.visibility = View.GONE
		binding.wifiStatus.visibility = View.VISIBLE
		binding.actionBtn.isEnabled = true
		binding.wifiStatus.text = txt
		binding.wifiStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(ico, 0, 0, 0)
	}

	private fun tryConnect() {
		binding.progressBar.visibility = View.VISIBLE
		WifiUtils.tryConnectToWifi(requireContext(), wifi!!) {
			when (it) {
				is WiFiConnectionResult.Connected -> {
					action(2)
					setMessage(getString(R.string.connect_wifi_success), R.drawable.ic_wifi)
				}
				is WiFiConnectionResult.NeedVerify -> {
					setMessage(
						getString(R.string.wifi_not_found, wifi!!.ssid),
						R.drawable.ic_wifi_not_connected
					)
				}
				is WiFiConnectionResult.OnError -> {
					setMessage(getString(R.string.wifi_error, wifi!!.ssid), R.drawable.ic_wifi_not_connected)
				}
				is WiFiConnectionResult.OnNeedPermissionGranted -> {
					// No message is shown in this branch, so progress and the button are reset by
					// hand before step 1 asks for the permission again.
					binding.progressBar.visibility = View.GONE
					binding.actionBtn.isEnabled = true
					action(1)
				}
				is WiFiConnectionResult.Off -> {
					// Only on Android Q and later does this branch show a message and open the
					// system Wi-Fi panel with request code 111.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						setMessage(getString(R.string.wifi_off_error), R.drawable.ic_wifi_not_connected)
						startActivityForResult(
							Intent(Settings.Panel.ACTION_WIFI),
							111
						)
					}
				}
			}
		}
	}

	private fun openWiFiDoorLock() {
		// Scoped to the view lifecycle, so the request is cancelled when the view is destroyed.
		viewLifecycleOwner.lifecycleScope.launch {
			val logTitle = "WifiDoorLockOpen"
			val log = ya.getYandexDataLog(logTitle)
			try {
				val result = remote.openWifiDoorLock(
					wifi?.url ?: return@launch
				)
				localRepository.saveWiFiLockData(officeID, result)
				log.addParam(listOf("wifi answer" to result))
				ya.sendLog(log)
				// Hiding cancel leaves the step 3 confirm button as the way forward. The phone
				// disconnects only after the UI has been updated.
				cancelBtn.visibility = View.GONE
				setMessage(getString(R.string.lock_open), R.drawable.ic_info)
				action(3)
				WifiUtils.tryDisconnect(requireContext())
			} catch (e: Exception) {
				e.printStackTrace()
				val errMsg = getString(R.string.wifi_error, wifi!!.ssid) + "\n" + e.message
				ya.sendErrorLog(log, e, errMsg)
				setMessage(errMsg, R.drawable.ic_wifi_bad_key)
			}
		}
	}

	override fun onStart() {
		super.onStart()
		val behavior = getBehavior()

		// Each time the dialog starts, the sheet is reset to collapsed.
		behavior.state = BottomSheetBehavior.STATE_COLLAPSED
	}

}
