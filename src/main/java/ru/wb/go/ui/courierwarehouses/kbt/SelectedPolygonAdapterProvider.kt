/*
 * Supplies a new SelectedPolygonOrderListItemAdapter on each call, so callers never share one
 * instance.
 */
package ru.wb.go.ui.courierwarehouses.kbt

import ru.wb.go.ui.courierwarehouses.adapter.SelectedPolygonOrderListItemAdapter

private object SelectedPolygonAdapterProvider : () -> SelectedPolygonOrderListItemAdapter {
	override fun invoke(): SelectedPolygonOrderListItemAdapter =
		SelectedPolygonOrderListItemAdapter()
}
