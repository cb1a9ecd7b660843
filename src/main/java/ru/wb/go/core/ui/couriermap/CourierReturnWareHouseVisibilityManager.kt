/*
 * Sealed signal that tells a map to show or hide a given set of return-box warehouses.
 */
package ru.wb.go.core.ui.couriermap

import ru.wb.go.core.domain.utils.map.ReturnBoxWareHouse

sealed class CourierReturnWareHouseVisibilityManager {
    data class ShowReturnWareHouse(val wareHouse: Set<ReturnBoxWareHouse>) : CourierReturnWareHouseVisibilityManager()
    data class HideReturnWareHouse(val wareHouse: Set<ReturnBoxWareHouse>) : CourierReturnWareHouseVisibilityManager()
}
