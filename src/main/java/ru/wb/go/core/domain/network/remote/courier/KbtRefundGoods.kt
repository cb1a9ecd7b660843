/*
 * Describes one item by string and numeric identifiers; only the photo URL may be null.
 */
package ru.wb.go.core.domain.network.remote.courier

data class KbtRefundGoods(
    val srid: String,
    val shk: Long,
    val nm: Long,
    val name: String,
    val urlPhoto: String?
)
