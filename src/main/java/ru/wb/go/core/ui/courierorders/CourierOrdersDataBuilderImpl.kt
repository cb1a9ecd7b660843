/*
 * Turns one locally stored courier order and its destination offices into a CourierOrderItem for
 * the orders list. The resource provider turns the order's raw cost, box count and reserved
 * duration into display strings. The task distance, line number, index and selection flag are
 * passed through unchanged.
 */
package ru.wb.go.core.ui.courierorders

import ru.wb.go.core.domain.courierwarehouses.CourierWarehousesResourceProvider
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalDataEntity

class CourierOrdersDataBuilderImpl (
    private val resourceProvider: CourierWarehousesResourceProvider,
) : CourierOrdersDataBuilder {

    override fun buildOrderItem(
        lineNumber: String,
        index: Int,
        courierOrderLocalDataEntity: CourierOrderLocalDataEntity,
        isSelected: Boolean
    ): BaseItem {
        val orderID = courierOrderLocalDataEntity.courierOrderLocalEntity.orderID.toString()
        val cost = resourceProvider.getCost(courierOrderLocalDataEntity.courierOrderLocalEntity.minCost)
        val cargo = resourceProvider.getCargo(courierOrderLocalDataEntity.courierOrderLocalEntity.minBoxesCount)
        // The office count is the size of the dstOffices list, not a field of the order entity, so
        // an order with no offices gives zero.
        val countPvz = resourceProvider.getCountPvz(courierOrderLocalDataEntity.dstOffices.size)
        val arrive = resourceProvider.getArrive(courierOrderLocalDataEntity.courierOrderLocalEntity.reservedDuration)
        val taskDistance = courierOrderLocalDataEntity.courierOrderLocalEntity.taskDistance
        return CourierOrderItem(
            lineNumber,
            orderID,
            cost,
            cargo,
            countPvz,
            arrive,
            isSelected,
            taskDistance,
            index
        )
    }

}
