/*
 * Makes the fragment's client follow card root and order info view visible together, taking the
 * same steps as ShowFollowCardAndOrderInfo.
 */
package ru.wb.go.ui.courierintransit.kbt

import ru.wb.go.core.utils.extensions.show

private class ShowFollowCardAndOrderInfoNext(
    private val fragment: GoodsIntransitFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.ui.clientFollowCardLayout.root.show()
        fragment.ui.orderInfo.show()
    }
}
