/*
 * Creates a new SelectedPolygonOrderListItemAdapter on every call, so callers never share an
 * adapter instance.
 */
package ru.wb.go.ui.courierwarehouses.kbt

import ru.wb.go.ui.courierwarehouses.adapter.SelectedPolygonOrderListItemAdapter

private object PolygonAreaKbtLine2AdapterProvider : () -> SelectedPolygonOrderListItemAdapter {

    override fun invoke(): SelectedPolygonOrderListItemAdapter {
        return SelectedPolygonOrderListItemAdapter()
    }
}
