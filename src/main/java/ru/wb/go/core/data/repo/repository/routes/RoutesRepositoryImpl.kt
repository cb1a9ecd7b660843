/*
 * Supplies the courier's personal routes from the network API, sends favorite-route changes back
 * to it, and reads a locally stored order by route id through the DAO. Each call runs inside
 * withContext on an IO-style dispatcher rather than the caller's.
 */
package ru.wb.go.core.data.repo.repository.routes

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.wb.go.core.db.dao.CourierOrderDao
import ru.wb.go.core.domain.db.courier.OrderType
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalEntity
import ru.wb.go.core.domain.models.courier.routes.PersonalRoutesResponse
import ru.wb.go.core.domain.repository.routes.RoutesRepository
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.network.api.app.routes.PersonalRoutesApi
import ru.wb.go.core.network.requestbodies.routes.UpdateFavoriteRouteBody

/**
 * Реализация репозитория для работы с маршрутами.
 */
class RoutesRepositoryImpl(
    private val personalRoutesApi: PersonalRoutesApi,
    private val courierOrderDao: CourierOrderDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val getCountryUseCase: GetSelectedCountryUseCase
) : RoutesRepository {

    override suspend fun getAllRoutes(): PersonalRoutesResponse = withContext(ioDispatcher) {
        // Only the RU country type triggers a network request; AM gets an empty response built
        // locally, with both lists empty and the third field null.
        when (getCountryUseCase().type) {
            CountryTypeModel.RU -> personalRoutesApi.getAllRoutes()
            CountryTypeModel.AM -> PersonalRoutesResponse(emptyList(), emptyList(), null)
        }
    }

    override suspend fun updateFavorite(routes: List<Pair<Long, OrderType>>): Unit = withContext(ioDispatcher){
        // Each pair maps to one body holding the route id and the OrderType constant's name as a
        // string.
        personalRoutesApi.updateFavoriteRoute(
            routes.map { UpdateFavoriteRouteBody(it.first, it.second.name) }
        )
    }

    /**
     * This uses Dispatchers.IO directly, so replacing the injected ioDispatcher does not affect
     * this lookup; the nullable DAO result is returned unchanged.
     */
    override suspend fun getOrderByRouteId(routeId: Long): CourierOrderLocalEntity? = withContext(Dispatchers.IO) {
        courierOrderDao.getOrderByRouteId(routeId)
    }
}
