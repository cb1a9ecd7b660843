/*
 * Stateless supplier that builds a new SelectedPolygonOrderListItemAdapter on every call, so no
 * adapter instance is shared.
 */
package ru.wb.go.ui.courierwarehouses.mgt

import ru.wb.go.ui.courierwarehouses.adapter.SelectedPolygonOrderListItemAdapter

internal object CourierWarehousesMGTPolygonAreaKBTLine1Factory : Function0<SelectedPolygonOrderListItemAdapter> {
    override fun invoke(): SelectedPolygonOrderListItemAdapter = SelectedPolygonOrderListItemAdapter()
}
