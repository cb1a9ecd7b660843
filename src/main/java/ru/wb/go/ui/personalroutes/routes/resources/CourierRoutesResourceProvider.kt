/*
 * Resolves the courier routes screen's strings through BaseServicesResourceProvider, filling
 * format patterns with warehouse names and route numbers.
 */
package ru.wb.go.ui.personalroutes.routes.resources

import android.content.Context
import ru.wb.go.R
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider

class CourierRoutesResourceProvider(context: Context) : BaseServicesResourceProvider(context) {

    fun getEmptyCarNumberMsg(): String = getString(R.string.warehouse_favorite_routes_empty_car_number_msg)

    /**
     * Tab labels come from a string array resource and keep the resource's order.
     */
    fun getLabels(): Array<String> = getStringArray(R.array.courier_route_name_tabs)

    fun getWarehouseTitle(warehouseName: String): String {
        return getString(R.string.courier_selected_warehouse_title, warehouseName)
    }

    /**
     * routeNumber fills the pattern's format argument, so the pattern must take one.
     */
    fun getQueueTimerMessage(routeNumber: String): String {
        return getString(R.string.personal_routes_queue_timer_message_pattern, routeNumber)
    }
}
