/*
 * Warehouse name, id, map point and address, with every field defaulting to an empty value.
 */
package ru.wb.go.ui.personalroutes.routes.state.warehouse

import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.utils.extensions.empty

data class RoutesWarehouseData(
    val whName: String = empty(),
    val whId: Int = NO_WAREHOUSE,
    val point: GoPoint = GoPoint.emptyGoPoint(),
    val address: String = empty()
) {
    companion object {
        /**
         * Default whId for instances built without an id.
         */
        const val NO_WAREHOUSE = -1
    }
}
