/*
 * Gson-mapped grouping of personal routes: assigned and favorite lists plus one queued route,
 * which may be null.
 */
package ru.wb.go.core.domain.models.courier.routes

import com.google.gson.annotations.SerializedName

data class PersonalRoutesResponse(
    @SerializedName("assigned")
    val assignedRoutes: List<PersonalRouteResponse>,
    @SerializedName("favorites")
    val favoriteRoutes: List<PersonalRouteResponse>,
    @SerializedName("queue")
    val queue: PersonalRouteResponse?
)
