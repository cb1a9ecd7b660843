/*
 * Data sent as a JSON request body through Gson, using the keys "rid" and "tType".
 */
package ru.wb.go.core.network.requestbodies.routes

import com.google.gson.annotations.SerializedName

data class UpdateFavoriteRouteBody(

    @SerializedName("rid")
    val rid: Long,

    @SerializedName("tType")
    val tType: String

)
