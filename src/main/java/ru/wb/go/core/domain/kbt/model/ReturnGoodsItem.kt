package ru.wb.go.core.domain.kbt.model

/**
 * Данные что хранить про возвратный заказ
 */
class ReturnGoodsItem(
    val sticker: String,
    val info: String
)
