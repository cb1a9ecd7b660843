/*
 * Declares setters that push map state and map actions, matching observers that expose them as
 * flows, and a separate restart call.
 */
package ru.wb.go.core.domain.couriermap.repository

import kotlinx.coroutines.flow.Flow
import ru.wb.go.core.domain.couriermap.map.CourierMapAction
import ru.wb.go.core.domain.utils.map.CourierMapState

interface CourierMapRepository {

    fun observeMapState(): Flow<CourierMapState>
    fun observeMapAction(): Flow<CourierMapAction>

    fun mapState(state: CourierMapState)
    fun mapAction(action: CourierMapAction)

    fun restart()

}
