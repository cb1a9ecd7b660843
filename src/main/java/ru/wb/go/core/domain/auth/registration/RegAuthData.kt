/*
 * Registration payload that combines the captcha sticker and token, the confirmation code, and
 * personal and passport details. SerializedName fixes the Gson JSON keys, so password is sent
 * under "code".
 */
package ru.wb.go.core.domain.auth.registration

import com.google.gson.annotations.SerializedName

class RegAuthData(
    val sticker: String,
    val token: String,
    @SerializedName("code")
    val password: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("surName")
    val surName: String,
    @SerializedName("middleName")
    val middleName: String,
    @SerializedName("inn")
    val inn: String,
    @SerializedName("passportSeries")
    val passportSeries: String?,
    @SerializedName("passportNumber")
    val passportNumber: String,
    @SerializedName("passportDateOfIssue")
    val passportDateOfIssue: String?,
    @SerializedName("passportIssuedBy")
    val passportIssuedBy: String?,
    @SerializedName("passportDepartmentCode")
    val passportDepartmentCode: String?,
    @SerializedName("courierType")
    val courierType: String,
    @SerializedName("partner")
    val partner: String = "self",
    @SerializedName("passportDateOfValidity")
    val passportDateOfValidity: String? = null,
)
