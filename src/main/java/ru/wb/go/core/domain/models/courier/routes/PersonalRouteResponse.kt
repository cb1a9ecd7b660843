/*
 * Gson-mapped description of one personal route: its source office and address, its destination
 * and an offline flag, plus a map point built from the source coordinates.
 */
package ru.wb.go.core.domain.models.courier.routes

import com.google.gson.annotations.SerializedName

import ru.wb.go.core.domain.couriermap.map.GoPoint

/**
 * JSON keys differ from the property names (for example "rid" fills id), and the coordinates
 * arrive as strings.
 */
data class PersonalRouteResponse(
    @SerializedName("rid")
    val id: Long,
    @SerializedName("type")
    val type: String,
    @SerializedName("srcOfficeID")
    val officeId: Int,
    @SerializedName("name")
    val srcWhName: String,
    @SerializedName("srcFullAddress")
    val srcWhAddress: String,
    @SerializedName("srclong")
    val srcLong: String,
    @SerializedName("srclat")
    val srcLat: String,
    @SerializedName("route")
    val route: String,
    @SerializedName("offline")
    val isOffline: Boolean,
    @SerializedName("dstWHID")
    val dstWHID: String,
    @SerializedName("dstWHName")
    val dstWHName: String,
    @SerializedName("dstPVZNumber")
    val dstPVZNumber: String
) {
    /**
     * Parsed again on each access, latitude first: srclat "55.7" and srclong "37.6" give
     * GoPoint(55.7, 37.6); a non-numeric string throws NumberFormatException.
     */
    val point: GoPoint
        get() = GoPoint(srcLat.toDouble(), srcLong.toDouble())
}
