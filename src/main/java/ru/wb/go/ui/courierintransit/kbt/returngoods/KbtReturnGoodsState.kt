/*
 * Holds the return-goods screen's order id and items, both empty by default.
 */
package ru.wb.go.ui.courierintransit.kbt.returngoods

import ru.wb.go.core.domain.kbt.model.ReturnGoodsItem

data class KbtReturnGoodsState(
    val orderId: String = "",
    val returnGoods: List<ReturnGoodsItem> = emptyList()
)
