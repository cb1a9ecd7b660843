/*
 * Navigation action that pairs reserve queue data with the route model shown in the queue dialog.
 */
package ru.wb.go.ui.personalroutes.routes.list.navigation

import ru.wb.go.core.domain.courierwarehouses.model.ReserveQueueData
import ru.wb.go.core.ui.base.mvvm.NavigationAction
import ru.wb.go.ui.personalroutes.routes.list.list.model.RouteModel

data class ShowQueueDialog(
    val queueData: ReserveQueueData,
    val route: RouteModel
) : NavigationAction
