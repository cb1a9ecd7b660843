/*
 * Describes one refund box as received from the network and converts lists of them into
 * GoodsRefundEntity records. Each response becomes one entity: goods fields are copied into a
 * RefundGoodsEntity, problem data into a GoodsRefundProblemsEntity, and the user's address and ID
 * are flattened onto the entity itself.
 */
package ru.wb.go.core.domain.network.remote.model

import ru.wb.go.core.domain.db.courier.GoodsRefundEntity
import ru.wb.go.core.domain.db.courier.GoodsRefundProblemsEntity
import ru.wb.go.core.domain.db.courier.RefundGoodsEntity
import ru.wb.go.core.domain.network.remote.courier.KbtRefundGoods
import ru.wb.go.core.domain.network.remote.courier.KbtRefundProblems
import ru.wb.go.core.domain.network.remote.courier.UserKbtRefundBoxResponse

/**
 * problem defaults to null, so a response without problem data still builds and is handled by the
 * mapper below.
 */
data class OrderKbtRefundBoxResponse(
    val id: String?,
    val isDefective: Boolean,
    val reqID: String?,
    val refundStatus: String?,
    val dstOfficeID: Int,
    val loadingAt: String?,
    val refundStatusAt: String?,
    val user: UserKbtRefundBoxResponse,
    val goods: KbtRefundGoods,
    val problem: KbtRefundProblems? = null,
    val refundStatusDt: String?
) {

    companion object {
        /**
         * Keeps input order, and an empty list yields an empty list.
         */
        fun List<OrderKbtRefundBoxResponse>.mapToGoodsRefundEntity(): List<GoodsRefundEntity> {
            // A null id becomes an empty refundID, so several id-less responses share one
            // refundID. A missing problem still yields a problem entity with a blank description
            // and no photos. Every entity is marked as synchronized because it is built from a
            // server response.
            return this.map { refundList ->
                GoodsRefundEntity(
                    refundID = refundList.id ?: "",
                    refundStatus = refundList.refundStatus,
                    dstOfficeID = refundList.dstOfficeID,
                    loadingAt = refundList.loadingAt,
                    isDefective = refundList.isDefective,
                    refundStatusAt = refundList.refundStatusAt,
                    goods = RefundGoodsEntity(
                        srid = refundList.goods.srid,
                        shk = refundList.goods.shk,
                        nm = refundList.goods.nm,
                        name = refundList.goods.name,
                        urlPhoto = refundList.goods.urlPhoto
                    ),
                    problems = GoodsRefundProblemsEntity(
                        description = refundList.problem?.description ?: "",
                        urlPhotos = refundList.problem?.urlPhotos ?: emptyList()
                    ),
                    address = refundList.user.address.address,
                    userId = refundList.user.userID,
                    refundStatusDt = refundList.refundStatusDt,
                    isSynchronizedWithServer = true
                )
            }
        }
    }
}
