/*
 * Closed set of three return-box states: two carry data (unload-office parameters or a map point)
 * and one carries none.
 */
package ru.wb.go.ui.courierintransit.returnbox

import ru.wb.go.core.domain.courierintransit.officescanner.model.UnloadOfficeParams
import ru.wb.go.core.domain.couriermap.map.GoPoint

sealed class ReturnBoxNavigationState {

    data class GetReturnBoxes(val uop: UnloadOfficeParams) : ReturnBoxNavigationState()

    data class CreateRoute(val point: GoPoint) : ReturnBoxNavigationState()

    /**
     * A singleton object, so every use shares one instance.
     */
    object GoToWarehouseUnload : ReturnBoxNavigationState()
}
