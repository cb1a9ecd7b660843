/*
 * Wraps one smsSent value, declared as a String rather than a number.
 */
package ru.wb.go.core.domain.network.remote.model

import com.google.gson.annotations.SerializedName

data class StatisticsResponse(
    @SerializedName("smsSent")
    var smsSent: String
)
