/*
 * Settings screen showing five stored boolean settings as switches, plus a logout button. On view
 * creation it hides the host's toolbar and locks its drawer, so the host activity must implement
 * NavToolbarListener, NavDrawerListener and DialogListener or the casts throw. Each switch reads
 * its value through the view model with default false and writes every change back through
 * settingClick; the dark-theme switch also applies the night mode at once. The logout button
 * follows the view model's isLogoutEnabled and asks the activity for the exit dialog.
 */
package ru.wb.go.core.ui.settings

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.databinding.SettingsFragmentBinding
import ru.wb.go.core.ui.support.DialogListener

class SettingsFragment :
    BaseServiceFragment<SettingsViewModel, SettingsFragmentBinding>(SettingsFragmentBinding::inflate) {

    override val viewModel: SettingsViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as NavToolbarListener).hideToolbar()
        (activity as NavDrawerListener).lockNavDrawer()

        with(ui.toolbarLayout) {
            toolbarTitle.setText(R.string.settings_title)
            // Back pops the nav stack; the profile icon navigates through the generated action to
            // the profile screen.
            back.setOnClickListener { findNavController().popBackStack() }
            profile.setOnClickListener {
                findNavController().navigate(SettingsFragmentDirections.actionSettingsFragmentToProfileFragment())
            }
        }

        // This key is also read by CourierScannerViewModel to pick the torch state when the
        // scanner opens.
        bindSwitch(ui.flashSwitch, SETTING_START_FLASH_ON)
        bindSwitch(ui.externalScannerSwitch, SETTING_EXTERNAL_SCANNER)
        bindSwitch(ui.scannerAutoOff, SETTING_SCANNER_AUTO_OFF)
        bindSwitch(ui.voiceSwitch, SETTING_VOICE_SCAN)
        // setDefaultNightMode is app-wide in AppCompat, so open activities switch theme too, not
        // just this screen.
        bindSwitch(ui.themeDarkSwitch, SETTING_THEME_DARK) { isDark ->
            AppCompatDelegate.setDefaultNightMode(
                if (isDark) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
            )
        }

        viewModel.isLogoutEnabled.observe(viewLifecycleOwner) { ui.logoutButton.isEnabled = it }
        ui.logoutButton.setOnClickListener { (activity as DialogListener).showExitDialog() }
    }

    private fun bindSwitch(switch: SwitchCompat, setting: String, onChanged: (Boolean) -> Unit = {}) {
        // The stored value is applied before the listener is set, so loading it neither writes it
        // back nor runs onChanged.
        switch.isChecked = viewModel.getSetting(setting, false)
        switch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.settingClick(setting, isChecked)
            onChanged(isChecked)
        }
    }

    /**
     * These strings are the keys passed to getSetting and settingClick; changing one leaves the
     * value stored under the old key unreachable.
     */
    companion object {
        const val SETTING_START_FLASH_ON = "SETTING_START_FLASH_ON"
        const val SETTING_EXTERNAL_SCANNER = "SETTING_EXTERNAL_SCANNER"
        const val SETTING_SCANNER_AUTO_OFF = "SETTING_SCANNER_AUTO_OFF"
        const val SETTING_VOICE_SCAN = "SETTING_VOICE_SCAN"
        const val SETTING_THEME_DARK = "SETTING_THEME_DARK"
    }
}
