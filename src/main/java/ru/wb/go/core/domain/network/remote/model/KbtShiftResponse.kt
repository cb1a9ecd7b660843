/*
 * Shift response holding a status, an optional shift date and optional office entries.
 */
package ru.wb.go.core.domain.network.remote.model

data class KbtShiftResponse(
    val status: String,
    val shiftDate: String?,
    val wh: List<KbtShiftPreloadOfficesResp>?
)
