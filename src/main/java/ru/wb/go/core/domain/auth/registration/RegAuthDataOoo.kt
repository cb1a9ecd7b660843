/*
 * Organisation registration payload: the captcha sticker and token, password sent under the JSON
 * key "code", and company details. courierType defaults to "CO", and only kpp may be null.
 */
package ru.wb.go.core.domain.auth.registration

import com.google.gson.annotations.SerializedName

class RegAuthDataOoo(
    val sticker: String,
    val token: String,
    @SerializedName("code")
    val password: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("inn")
    val inn: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("kpp")
    val kpp: String?,
    @SerializedName("okpo")
    val okpo: String,
    @SerializedName("nds")
    val nds: String,
    @SerializedName("courierType")
    val courierType: String = "CO",
)
