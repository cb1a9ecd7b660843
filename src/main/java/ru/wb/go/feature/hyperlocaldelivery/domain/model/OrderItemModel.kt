/*
 * Three String fields in a plain class, so equality and hashCode use reference, not fields.
 */
package ru.wb.go.feature.hyperlocaldelivery.domain.model

class OrderItemModel(
    val id: String,
    val loadedAt: String,
    val sticker: String,
)
