package ru.wb.go.core.domain.courierintransit.kbt.model

/**
 * Equality covers every field, so boxes differing only in isSelected are not equal.
 */
data class KbtBox(
    val boxId: Long,
    val loadingAt: String,   // дата загрузки коробки
    val deliveredAt: String,
    val addressUID: String,
    val address: String,     // строка адреса
    val isSelected: Boolean,
    val sellStatus: String,  // статус
    val dstId: Int,
    val supplier: String,    // имя поставщика
    val sendAt: Long?,
    val rejectReason: String?, // причина отказа
    val sticker: String,
)
