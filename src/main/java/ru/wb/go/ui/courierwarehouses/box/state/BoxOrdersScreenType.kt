/*
 * Names the two views of the box orders screen: the order list and one order's details.
 */
package ru.wb.go.ui.courierwarehouses.box.state

enum class BoxOrdersScreenType {
    ORDERS,
    ORDER_DETAILS
}
