/*
 * Fragment extension that opens the main chat destination through navigateSafe.
 */
package ru.wb.go.core.ui

import androidx.fragment.app.Fragment
import ru.wb.go.core.utils.extensions.navigateSafe

fun Fragment.openChat() {
    navigateSafe(
        actionID = R.id.mainChatFragment
    )
}
