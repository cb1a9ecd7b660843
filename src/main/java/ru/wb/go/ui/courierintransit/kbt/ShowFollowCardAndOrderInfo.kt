/*
 * Makes both the client follow card root and the order info view visible on the fragment's
 * binding.
 */
package ru.wb.go.ui.courierintransit.kbt

import ru.wb.go.core.utils.extensions.show

private class ShowFollowCardAndOrderInfo(
    private val fragment: GoodsIntransitFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.ui.clientFollowCardLayout.root.show()
        fragment.ui.orderInfo.show()
    }
}
