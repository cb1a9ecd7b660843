/*
 * Opens chat from the held fragment through the shared openChat extension.
 */
package ru.wb.go.ui.courierwarehouses.ms

import androidx.fragment.app.Fragment

import ru.wb.go.core.ui.openChat

internal class OpenChatReference(private val fragment: Fragment) : () -> Unit {
    override fun invoke() = fragment.openChat()
}
