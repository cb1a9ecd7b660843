/*
 * Holds one box entry from a Gson-parsed JSON response, with each field bound to a same-named JSON
 * key by SerializedName.
 */
package ru.wb.go.core.domain.network.remote.courier

import com.google.gson.annotations.SerializedName

import ru.wb.go.core.domain.network.entity.fakebeep.FakeBeepResponse

/**
 * deliveredAt, fakeBeep, netWorth and quantity may be null, so callers must handle their absence;
 * both timestamps stay raw strings.
 */
data class OrderBoxBoxResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("dstOfficeID")
    val dstOfficeID: Int,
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
