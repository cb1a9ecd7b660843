/*
 * Screen actions: Init brings a count text and a box list, and SellClient carries no data.
 */
package ru.wb.go.ui.kbt.scansell

import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity

sealed interface GoodsScanSellActions {
    data class Init(val totalCounts: String, val boxes: List<GoodsLoadedBoxEntity>) :
        GoodsScanSellActions

    object SellClient : GoodsScanSellActions
}
