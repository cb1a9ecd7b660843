/*
 * Actions: a data-free client sale, or an init carrying a count string and loaded boxes.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity

sealed interface KbtShiftsScanSellActions {

    object SellClient : KbtShiftsScanSellActions

    data class Init(val totalCounts: String, val boxes: List<GoodsLoadedBoxEntity>) : KbtShiftsScanSellActions
}
