package ru.wb.go.core.domain.network.remote.model

import ru.wb.go.core.domain.db.courier.KbtShiftPreloadOfficesEntity

/**
 * whs reuses the database entity directly; shiftDate and whs may be null.
 */
data class KbtShift (
    val status: String, // статус смены
    val shiftDate: String?, // дата документа
    val whs: List<KbtShiftPreloadOfficesEntity>? // массив адресов для предрегистрации отправлений
)
