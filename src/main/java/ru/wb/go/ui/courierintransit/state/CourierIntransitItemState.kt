/*
 * Sealed list states: load or update office items, scroll to a position, or show empty or
 * completed delivery.
 */
package ru.wb.go.ui.courierintransit.state

import ru.wb.go.ui.courierintransit.OfficeItem

sealed class CourierIntransitItemState {
    data class InitItems(val items: List<OfficeItem>, val isFinish: Boolean) :
        CourierIntransitItemState()

    /**
     * Empty and CompleteDelivery are singletons that carry no data.
     */
    object Empty : CourierIntransitItemState()
    data class ScrollTo(val position: Int) : CourierIntransitItemState()
    object CompleteDelivery : CourierIntransitItemState()

    data class UpdateItems(val items: List<OfficeItem>) : CourierIntransitItemState()
}
