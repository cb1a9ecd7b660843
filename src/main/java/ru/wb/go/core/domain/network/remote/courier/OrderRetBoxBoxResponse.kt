/*
 * Gson maps each JSON key onto its property through @SerializedName, and the names here match the
 * property names, so renaming a property keeps the wire key unchanged.
 */
package ru.wb.go.core.domain.network.remote.courier

import com.google.gson.annotations.SerializedName
import ru.wb.go.core.domain.network.entity.fakebeep.FakeBeepResponse

/**
 * deliveredAt, fakeBeep, netWorth and quantity are nullable, so callers must handle those values
 * being missing from the response.
 */
data class OrderRetBoxBoxResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("dstOfficeID")
    val dstOfficeID: Int,
    @SerializedName("srcOfficeID")
    val srcOfficeID: Int,
    @SerializedName("loadingAt")
    val loadingAt: String,
    @SerializedName("deliveredAt")
    val deliveredAt: String?,
    @SerializedName("fakeBeep")
    val fakeBeep: FakeBeepResponse?,
    @SerializedName("type")
    val type: String,
    @SerializedName("sticker")
    val sticker: String,
    @SerializedName("netWorth")
    val netWorth: Long?,
    @SerializedName("quantity")
    val quantity: Int?
)
