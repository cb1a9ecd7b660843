package ru.wb.go.core.domain.db.courier

/**
 * goodsQty and boxPrice default to -1, which keeps an unset value distinct from a real zero.
 */
data class MsBoxEntity(
    var boxID: String,
    var type: String? = null,
    var sticker: String,
    var dstOfficeID: Long = 0L,
    var srcOfficeID: Long = 0L,
    var loadingAt: String? = null,
    var deliveredAt: String? = null,
    var sendAt: Long? = null,

    var goodsQty: Int = -1,
    var boxPrice: Long = -1L,
)
