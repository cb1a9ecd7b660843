/*
 * Builds one client's refund data by copying the client's name, address, user UID and phone. Each
 * goods refund record becomes one problem entry, and every photo URL gets the https scheme put in
 * front of it.
 */
package ru.wb.go.core.domain.mapper

import ru.wb.go.core.domain.courierintransit.kbt.model.KbtClientRefundData
import ru.wb.go.core.domain.courierintransit.kbt.model.KbtRefundGood
import ru.wb.go.core.domain.courierintransit.kbt.model.KbtRefundProblems
import ru.wb.go.core.domain.courierintransit.model.ClientStatus.Companion.mapToClientStatus
import ru.wb.go.core.domain.db.courier.ClientEntity
import ru.wb.go.core.domain.db.courier.GoodsRefundEntity

class ClientEntityToClientRefundDomainMapper {
    /**
     * The order id is passed through unchanged and may be null. An empty refund list gives an
     * empty problems list, and the entries keep the input order.
     */
    operator fun invoke(
        orderId: Long?,
        goodsRefundEntity: List<GoodsRefundEntity>,
        clientEntity: ClientEntity
    ) =
        KbtClientRefundData(
            orderId = orderId,
            name = clientEntity.name,
            address = clientEntity.address,
            userUID = clientEntity.userUID,
            phone = clientEntity.phone,
            problems = goodsRefundEntity.map { refund ->
                KbtRefundProblems(
                    refundStatus = refund.refundStatus?.mapToClientStatus(),
                    refundId = refund.refundID,
                    goods = refund.goods?.run {
                        // A refund without goods gets null goods, not an empty item. Status,
                        // description and the photo list also stay null when their source is null.
                        KbtRefundGood(
                            srid = srid,
                            shk = shk,
                            nm = nm,
                            name = name,
                            urlPhoto = urlPhoto
                        )
                    },
                    description = refund.problems?.description,
                    isDefected = refund.isDefective,
                    urlPhotos = refund.problems?.urlPhotos?.map { it.addProtocol() }
                )
            }
        )

}

private const val HTTPS = "https:"

// Photo URLs come without a scheme, so it is prepended here
private fun String.addProtocol() = HTTPS + this
