/*
 * Supplies warehouse choices to a dropdown. setupCurrentList maps RoutesWarehouseData to
 * WarehouseModel, replaces the adapter's items and keeps a parallel list for getTextByPosition.
 * The filter never changes the items, so typed text hides no entries.
 */
package ru.wb.go.ui.personalroutes.routes.list.menu

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import ru.wb.go.R
import ru.wb.go.ui.personalroutes.routes.state.warehouse.RoutesWarehouseData

internal class WarehousePickerMenuAdapter(
    context: Context,
) : ArrayAdapter<WarehouseModel>(context, R.layout.auto_complete_menu_warehouse_item) {

    private var currentList = emptyList<WarehouseModel>()

    // Filter that never changes the adapter's items, so typed text doesn't narrow the list
    private val noOpFilter = object : Filter() {
        private val noOpResult = FilterResults()
        override fun performFiltering(constraint: CharSequence?) = noOpResult
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) = Unit
    }

    fun setupCurrentList(warehouses: List<RoutesWarehouseData>) {
        val newList = warehouses.map {
            WarehouseModel(
                officeID = it.whId,
                name = it.whName
            )
        }
        clear()
        // Inserting each item at its own index keeps the adapter's order equal to currentList, so
        // positions agree with getTextByPosition.
        newList.forEachIndexed { index, warehouse -> insert(warehouse, index) }
        this.currentList = newList
    }

    /**
     * Returns the model, not text, and returns null for a position outside the list, for example
     * position 3 in a two-item list.
     */
    fun getTextByPosition(position: Int) = currentList.getOrNull(position)

    override fun getFilter(): Filter = noOpFilter
}
