/*
 * Office for a KBT shift preload: identity, address, longitude and latitude, warehouse state, a
 * returned-everything flag and contact info.
 */
package ru.wb.go.feature.kbtshifts.domain.model

import ru.wb.go.core.domain.courierwarehouses.model.WhContactsInfo
import ru.wb.go.core.domain.models.KBTShiftsWarehouseState

data class KbtShiftPreloadOffice(
    val officeID: Int,
    val name: String,
    val address: String,
    val longitude: Double,
    val latitude: Double,
    val state: KBTShiftsWarehouseState,
    val isEverythingReturned: Boolean,
    val whContactsInfo: WhContactsInfo
)
