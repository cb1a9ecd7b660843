/*
 * Plain data holder with no Room annotation; only urlPhoto may be null.
 */
package ru.wb.go.core.domain.db.courier

data class RefundGoodsEntity(
    val srid: String,
    val shk: Long,
    val nm: Long,
    val name: String,
    val urlPhoto: String?,
)
