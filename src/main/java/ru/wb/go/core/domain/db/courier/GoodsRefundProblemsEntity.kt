/*
 * Holds a refund problem's description and photo list, embedded into refund rows with prefix
 * problems_.
 */
package ru.wb.go.core.domain.db.courier

data class GoodsRefundProblemsEntity(
    val description: String,
    val urlPhotos: List<String>
)
