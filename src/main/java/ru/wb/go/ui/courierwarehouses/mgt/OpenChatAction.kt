/*
 * Opens the chat from any fragment through the shared openChat extension.
 */
package ru.wb.go.ui.courierwarehouses.mgt

import androidx.fragment.app.Fragment

import ru.wb.go.core.ui.openChat

class OpenChatAction(private val fragment: Fragment): () -> Unit {
    override fun invoke() {
        fragment.openChat()
    }
}
