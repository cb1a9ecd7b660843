/*
 * Holds a warehouse id and name; toString yields the name for display.
 */
package ru.wb.go.ui.personalroutes.routes.list.menu

internal data class WarehouseModel(
    val officeID: Int,
    val name: String
) {
    override fun toString() = name
}
