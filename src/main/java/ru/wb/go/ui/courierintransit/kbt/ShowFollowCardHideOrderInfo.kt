/*
 * Shows the fragment's client follow card root while hiding the order info view, using the core
 * show and hide extensions.
 */
package ru.wb.go.ui.courierintransit.kbt

import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.show

private class ShowFollowCardHideOrderInfo(
    private val fragment: GoodsIntransitFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.ui.clientFollowCardLayout.root.show()
        fragment.ui.orderInfo.hide()
    }
}
