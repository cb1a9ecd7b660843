/*
 * Carries two mutable password strings, which Gson maps to the keys password and tmpPassword.
 */
package ru.wb.go.core.network.api.auth.query

import com.google.gson.annotations.SerializedName

data class ChangePasswordBySmsCodeQuery(
    @SerializedName("password")
    var password: String,
    @SerializedName("tmpPassword")
    var tmpPassword: String
)
