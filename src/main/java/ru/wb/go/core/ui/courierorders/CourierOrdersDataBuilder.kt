/*
 * Turns one stored order entity, with its line label, index and selection flag, into a list row.
 */
package ru.wb.go.core.ui.courierorders

import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalDataEntity

interface CourierOrdersDataBuilder {
    fun buildOrderItem(
        lineNumber: String,
        index: Int,
        courierOrderLocalDataEntity: CourierOrderLocalDataEntity,
        isSelected: Boolean
    ): BaseItem
}
