/*
 * Gives domain code access to the shared map channel: it reads map states from
 * CourierMapRepository and forwards map actions to it, and it keeps no state of its own.
 */
package ru.wb.go.core.data.repo.courier.map

import kotlinx.coroutines.flow.Flow
import ru.wb.go.core.domain.couriermap.interactor.CourierMapInteractor
import ru.wb.go.core.domain.couriermap.map.CourierMapAction
import ru.wb.go.core.domain.couriermap.repository.CourierMapRepository
import ru.wb.go.core.domain.utils.map.CourierMapState

class CourierMapInteractorImpl(
    private val courierMapRepository: CourierMapRepository,
) : CourierMapInteractor {

    override fun observeMapState(): Flow<CourierMapState> = courierMapRepository.observeMapState()

    override fun mapAction(action: CourierMapAction) {
        courierMapRepository.mapAction(action)
    }
}
