/*
 * Mutable UI state that pairs a count text with an optional bitmap, which is null by default.
 */
package ru.wb.go.ui.loadingscanner.state

import android.graphics.Bitmap

data class QrState(
    var count: String,
    var qr: Bitmap? = null
)
