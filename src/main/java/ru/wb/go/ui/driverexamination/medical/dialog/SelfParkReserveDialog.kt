/*
 * Shows a bottom sheet that the user cannot dismiss, with a timer and a support-chat button. The
 * caller builds it through newInstance, which stores a start time in the arguments. Koin passes
 * that time to the view model, and each state the view model emits updates the timer. When the
 * view is created, the dialog also asks the system to start SelfParkReserveService, as a
 * foreground service on newer Android.
 */
package ru.wb.go.ui.driverexamination.medical.dialog

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.wb.go.R
import ru.wb.go.core.ui.base.bottomsheet.mvvm.BaseMvvmBottomSheetFragment
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.databinding.SelfParkReserveDialogBinding
import ru.wb.go.utils.workers.SelfParkReserveService

class SelfParkReserveDialog :
    BaseMvvmBottomSheetFragment<
        SelfParkReserveDialogBinding,
        SelfParkReserveViewModel,
        >() {

    /**
     * This is read lazily, on first use by the view model delegate. requireArguments throws if no
     * arguments were set, and getLong returns 0 when the key is missing.
     */
    private val startDate: Long by lazy { requireArguments().getLong(KEY_START_DATE) }

    /**
     * parametersOf hands startDate to the Koin definition of the view model as its injected
     * parameter.
     */
    override val viewModel: SelfParkReserveViewModel by viewModel { parametersOf(startDate) }

    override val bindingInflate: (
        LayoutInflater,
        ViewGroup?,
        Boolean,
    ) -> SelfParkReserveDialogBinding
        get() = SelfParkReserveDialogBinding::inflate

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Turning off cancelable blocks back-press and outside-tap dismissal, so only code can
        // close the sheet.
        isCancelable = false
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        observeUiState()
        // This runs on every onViewCreated, so a recreated view sends the service start request
        // again.
        startForegroundReserve()
    }

    private fun setupUi() {
        requireBinding().supportButton.setDelayClickListener { openChat() }
    }

    private fun observeUiState(): Job = with(requireBinding()) {
        lifecycleScope.launch {
            viewModel.stateFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest { state -> timer.updateTimer(state.time) }
        }
    }

    private fun startForegroundReserve(): ComponentName? {
        val activity = requireActivity()
        val intent = Intent(activity, SelfParkReserveService::class.java)
        // From API 26 (O), apps face limits on starting background services, so
        // startForegroundService is used there.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(intent)
        } else {
            activity.startService(intent)
        }
    }

    override fun getTheme() = R.style.BaseDefaultDialogBottom

    companion object {

        private const val KEY_START_DATE = "start_date_key"

        /**
         * This is the supported constructor, because it sets the argument that startDate requires.
         */
        fun newInstance(startDateInMillis: Long): SelfParkReserveDialog {
            return SelfParkReserveDialog().apply {
                arguments = bundleOf(KEY_START_DATE to startDateInMillis)
            }
        }
    }
}
