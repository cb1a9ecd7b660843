/*
 * The reverse of the follow-card variants, this hides the client follow card root and makes the
 * fragment's order info view visible.
 */
package ru.wb.go.ui.courierintransit.kbt

import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.show

private class ShowOrderInfoHideFollowCard(
    private val fragment: GoodsIntransitFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.ui.clientFollowCardLayout.root.hide()
        fragment.ui.orderInfo.show()
    }
}
