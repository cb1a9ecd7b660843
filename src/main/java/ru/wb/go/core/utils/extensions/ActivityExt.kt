/*
 * Switches the activity window between a transparent status bar with content drawn beneath it and
 * a fixed colored one, and blocks or restores touch input for the whole window.
 */
package ru.wb.go.core.utils.extensions

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

fun Activity.makeStatusBarTransparent() {
    window.apply {
        // LAYOUT_FULLSCREEN lets content draw under the status bar, and LIGHT_STATUS_BAR darkens
        // its icons so they stay visible over light content.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        statusBarColor = Color.TRANSPARENT
    }
}

fun Activity.rollbackStatusBar() {
    window.apply {
        // Zero clears every system UI visibility flag, not only the two set by
        // makeStatusBarTransparent.
        decorView.systemUiVisibility = 0
        statusBarColor = Color.parseColor("#B3642CA3")
    }
}

fun Activity.blockUI() {
    // The window drops all touches until unblockUI clears this flag, so each block needs a
    // matching unblock.
    window.setFlags(
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
}

/**
 * Возвращаем ЮИ в интерактивное состояние
 */
fun Activity.unblockUI() {
    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
}
