/*
 * Bundles one client with its loaded boxes and its refund entities.
 */
package ru.wb.go.core.domain.db.courier

data class GoodsIntransitEntity (
    var client: ClientEntity,
    val boxes: List<GoodsLoadedBoxEntity>,
    val goodsRefundEntities: List<GoodsRefundEntity>
)
