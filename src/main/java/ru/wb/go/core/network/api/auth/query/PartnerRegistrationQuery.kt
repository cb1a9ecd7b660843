/*
 * Wraps one token, which Gson maps to the hyphenated JSON key access-token.
 */
package ru.wb.go.core.network.api.auth.query

import com.google.gson.annotations.SerializedName

data class PartnerRegistrationQuery(
    @SerializedName("access-token")
    var accessToken: String
)
