package ru.wb.go.core.domain.network.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Ответ при проверке номера курьера
 */
data class CheckCouriersPhoneResponse (
    @SerializedName("remainingAttempts") // привязка поля к названию в запросе
    var remainingAttempts: Int,
    val mw: Int
)
