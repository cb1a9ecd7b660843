package ru.wb.go.core.domain.couriermap.interactor

import kotlinx.coroutines.flow.Flow
import ru.wb.go.core.domain.couriermap.map.CourierMapAction
import ru.wb.go.core.domain.utils.map.CourierMapState

/** Связь экрана карты с экранами, которые ею управляют */
interface CourierMapInteractor {
    fun observeMapState(): Flow<CourierMapState>

    fun mapAction(action: CourierMapAction)
}
