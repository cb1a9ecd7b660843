/*
 * Reacts to a tap on a client marker by showing that client's objects on the map and toggling its
 * follow card; exceptions are only logged.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.utils.map.CourierMapState

internal suspend fun KbtShiftsIntransitViewModel.followCardHandlerInViewModelScope(screenTAG: String, mapMarker: MapMarker.Client) {
    try {
        // If any client is already loaded as selected, the tap does nothing.
        if (loadSelectedClient().isNotEmpty()) {
            return
        }
        val client = mapObjects.getSelectedClient(mapMarker)
        courierInteractor.mapState(CourierMapState.ShowObjects(client))
        // A marker that is already selected closes the card; any other marker opens it.
        if (mapMarker.isSelected) {
            closeClientFollowCard()
        } else {
            showClientFollowCard()
        }
    } catch (e: Exception) {
        Log.e(screenTAG, e.stackTraceToString())
        // ошибку на экран не выводим
    }
}
