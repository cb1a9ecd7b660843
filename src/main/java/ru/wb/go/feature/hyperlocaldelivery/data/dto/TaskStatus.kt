/*
 * Lists the states a current task can be in, from creation through each assigned-order step.
 */
package ru.wb.go.feature.hyperlocaldelivery.data.dto

enum class TaskStatus {
    CREATED,
    assigned,
    online,
    assigned_order_location_info,
    assigned_order_go_to,
    assigned_order_get_goods,
    assigned_order_go_client,
    assigned_order_in_place
}
