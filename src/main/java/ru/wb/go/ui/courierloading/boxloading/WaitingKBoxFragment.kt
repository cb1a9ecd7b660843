/*
 * Shows a waiting screen during box loading, with a toolbar that offers the support chat and a
 * ready button that navigates to QR scanning. The view model's uiState fills the gate and route
 * line. When the state holds a QR bitmap, it also lets the courier open a dialog showing that
 * code. The dialog raises the window to full brightness while open and restores the system
 * brightness value when dismissed.
 */
package ru.wb.go.ui.courierloading.boxloading

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.R
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.setChatIconColor
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.databinding.WaitingKboxFragmentBinding

class WaitingKBoxFragment :
    BaseServiceFragment<WaitingKBoxViewModel, WaitingKboxFragmentBinding>(WaitingKboxFragmentBinding::inflate) {

    override val viewModel: WaitingKBoxViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        initListeners()
        initObservable()
    }

    private fun initListeners() = with(ui) {
        kboxReadyBtn.setDelayClickListener {
            navigateSafe(WaitingKBoxFragmentDirections.actionWaitingKBoxFragmentToSuperQRScan())
        }
    }

    private fun setupToolbar() = with(ui.toolbarLayout) {
        back.hide()
        toolbarDivider.show()
        supportApp.show()
        supportApp.setDelayClickListener {
            openChat()
        }
    }

    private fun initObservable() {
        // Each emission rewrites the info line, and an empty gate or route is shown as "-". For
        // example, gate "" with route "12" formats the string with "-" and "12".
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            ui.info1.text = getString(
                R.string.waiting_kbox_fragment_first_block_number_title,
                state.gate.ifEmpty { "-" },
                state.route.ifEmpty { "-" }
            )
            ui.showEmployeeQrBtn.isVisible = state.qr != null
            // The listener is replaced on every emission, so a tap opens the dialog with the most
            // recent state, including its current QR bitmap.
            ui.showEmployeeQrBtn.setDelayClickListener {
                showDialog(state)
            }
        }

        viewModel.offlineMode.observe(viewLifecycleOwner) { offline ->
            ui.toolbarLayout.supportApp.setChatIconColor(offline)
        }
    }

    fun showDialog(state: WaitingKBoxState) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so back presses and outside taps leave it open. The close button
        // dismisses it, which also triggers the brightness restore below.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.qr_dialog_fragment)
        // Reads the system brightness setting, on a 0 to 255 scale, before the window overrides
        // it, so it can be restored later.
        val currentApiVersion: Int = Settings.System.getInt(
            requireActivity().contentResolver,
            Settings.System.SCREEN_BRIGHTNESS
        )
        val window: Window? = dialog.window
        window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        val layoutParams: WindowManager.LayoutParams? = window?.attributes
        // 255 / 255f is 1.0f, full brightness for this dialog's window rather than the system
        // setting.
        layoutParams?.screenBrightness = 255 / 255f
        layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Assigning the attributes back is what makes the window apply the changed brightness and
        // size.
        window?.attributes = layoutParams
        dialog.setOnDismissListener {
            // Converts the saved setting to the window's 0 to 1 scale, so 128 becomes about 0.50.
            layoutParams?.screenBrightness = currentApiVersion / 255f
            window?.attributes = layoutParams
        }
        val closeBtn: AppCompatButton = dialog.findViewById(R.id.qrDialogCloseBtn)
        closeBtn.setDelayClickListener {
            dialog.dismiss()
        }
        val imageView: AppCompatImageView = dialog.findViewById(R.id.qrDialogImage)
        imageView.setImageBitmap(state.qr)
        val courierStatusText: TextView = dialog.findViewById(R.id.regularCourierLabel)
        courierStatusText.isVisible = state.isCourierRegular

        dialog.show()
    }
}
