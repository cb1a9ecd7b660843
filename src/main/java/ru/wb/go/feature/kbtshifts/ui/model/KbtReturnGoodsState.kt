/*
 * Return goods for one order; both fields default to empty values.
 */
package ru.wb.go.feature.kbtshifts.ui.model

import ru.wb.go.core.domain.kbt.model.ReturnGoodsItem

data class KbtReturnGoodsState(
    val orderId: String = "",
    val returnGoods: List<ReturnGoodsItem> =  emptyList()
)
