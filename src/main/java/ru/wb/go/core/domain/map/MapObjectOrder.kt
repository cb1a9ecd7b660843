/*
 * Contract for a source of the currently selected local courier order, which may be null.
 */
package ru.wb.go.core.domain.map

import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalEntity

interface MapObjectOrder {

    fun getSelectedOrderLocalEntity(): CourierOrderLocalEntity?

}
