/*
 * No-argument callback that calls the openChat extension on the held fragment, which may be any
 * Fragment.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import androidx.fragment.app.Fragment

import ru.wb.go.core.ui.openChat

class OpenChatAction(private val fragment: Fragment): () -> Unit {
    override fun invoke() {
        fragment.openChat()
    }

}
