/*
 * Wraps one string that Gson fills from the JSON field named currentTime.
 */
package ru.wb.go.core.domain.network.remote.time

import com.google.gson.annotations.SerializedName

@JvmInline
value class TimeResponse(
    @SerializedName("currentTime")
    val value: String
)
