/*
 * Opens chat through the core openChat extension on whichever Fragment it was given, so it is not
 * tied to one screen.
 */
package ru.wb.go.ui.courierintransit.kbt

import androidx.fragment.app.Fragment

import ru.wb.go.core.ui.openChat

internal class OpenChatAction(
    private val fragment: Fragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.openChat()
    }
}
