package ru.wb.go.core.utils

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate

// Приводит ночной режим ресурсов к режиму, заданному через AppCompatDelegate.
class UiModeCareWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : WebView(context, attrs, defStyleAttr) {

    init {
        // Runs once at construction, so later changes to the default night mode are not reapplied.
        fixUiModeIfNeeded()
    }

    private fun fixUiModeIfNeeded() {

        val configuration = context.resources.configuration

        // Current + App delegate night modes
        val currentNightMode: Int = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val appNightMode: Int = AppCompatDelegate.getDefaultNightMode()

        // Check if the current night mode differs from the app's one.
        val uiMode: Int? = when {
            // Only explicit MODE_NIGHT_YES or MODE_NIGHT_NO overrides; other default modes leave
            // the configuration alone. Night bits are swapped and other bits kept: 0x21 (night
            // yes, normal type) becomes 0x11.
            currentNightMode == Configuration.UI_MODE_NIGHT_YES && appNightMode == AppCompatDelegate.MODE_NIGHT_NO -> {
                // Switch UI Mode to the app's one
                (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_NO
            }

            currentNightMode == Configuration.UI_MODE_NIGHT_NO && appNightMode == AppCompatDelegate.MODE_NIGHT_YES -> {
                // Switch UI Mode to the app's one
                (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_YES
            }

            else -> {
                // Do nothing
                null
            }
        }

        if (uiMode != null) {
            val config = Configuration()

            config.uiMode = uiMode
            // This updates context.resources, so everything else using the same context sees the
            // new night mode too.
            context.resources.updateConfiguration(config, context.resources.displayMetrics)
        }
    }
}
