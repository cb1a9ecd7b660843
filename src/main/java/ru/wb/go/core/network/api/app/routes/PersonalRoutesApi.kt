/*
 * Retrofit endpoints for the courier's own routes: a GET returns all of them, and a POST sends a
 * list of favorite updates in one body.
 */
package ru.wb.go.core.network.api.app.routes

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import ru.wb.go.core.domain.models.courier.routes.PersonalRoutesResponse
import ru.wb.go.core.network.requestbodies.routes.UpdateFavoriteRouteBody

interface PersonalRoutesApi {

    @GET("/api/v1/routes/my")
    suspend fun getAllRoutes(): PersonalRoutesResponse


    @POST("/api/v1/routes/favorites/update")
    suspend fun updateFavoriteRoute(@Body body: List<UpdateFavoriteRouteBody>)
}
