/*
 * Shows the client follow card root and hides order info on the fragment's binding, taking the
 * same steps as ShowFollowCardHideOrderInfo.
 */
package ru.wb.go.ui.courierintransit.kbt

import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.show

private class ShowFollowCardHideOrderInfoNext(
    private val fragment: GoodsIntransitFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.ui.clientFollowCardLayout.root.show()
        fragment.ui.orderInfo.hide()
    }
}
