package ru.wb.go.core.ui.support

import android.content.Intent
import android.net.Uri

/**
 * Opens the support chat in Telegram (or the browser when Telegram is not installed).
 */
object TelegramIntent {
    private const val SUPPORT_LINK = "https://t.me/courier_support"

    fun telegramRunByLink() = Intent(Intent.ACTION_VIEW, Uri.parse(SUPPORT_LINK))
}
