/*
 * Compares route rows for list diffing: two rows are the same item when their routeId matches, and
 * the same content when they are equal by equals.
 */
package ru.wb.go.ui.personalroutes.routes.list.list

import androidx.recyclerview.widget.DiffUtil
import ru.wb.go.ui.personalroutes.routes.list.list.model.RouteModel

class PersonalRoutesDiffCallback: DiffUtil.ItemCallback<RouteModel>() {
    override fun areItemsTheSame(
        oldItem: RouteModel,
        newItem: RouteModel
    ): Boolean = oldItem.routeId == newItem.routeId

    override fun areContentsTheSame(
        oldItem: RouteModel,
        newItem: RouteModel
    ): Boolean = oldItem == newItem

}
