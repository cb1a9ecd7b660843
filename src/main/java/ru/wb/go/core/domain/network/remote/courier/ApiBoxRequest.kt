package ru.wb.go.core.domain.network.remote.courier

import ru.wb.go.core.domain.network.entity.fakebeep.FakeBeep

/**
 * Коробка в запросах статусов задания; пустые поля не отправляются.
 */
data class ApiBoxRequest(
    val id: String,
    val dstOfficeID: Int,
    val loadingAt: String,
    val deliveredAt: String?,
    val fakeBeep: FakeBeep?,
    val type: String? = null,
    val sticker: String?,
    val supplier: String? = null,
    val boxPrice: Long?,
    val goodsQty: Int?,
    val srcOfficeID: Int?,
    val taskID: Long?,
)
