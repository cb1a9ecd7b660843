package ru.wb.go.core.domain.network.entity.selfpark

import com.google.gson.annotations.SerializedName

/**
 * Maps the JSON "parkShift" object onto SelfParkInfo.
 */
data class SelfParkResponse(
    @SerializedName("parkShift")
    val selfParkInfo: SelfParkInfo
)
