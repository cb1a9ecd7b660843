/*
 * Holds the parsed body of the task boxes call and turns its box lists into database entities.
 * Gson fills loadedKBT from the kbt key and freeKBT from the freekbt key. The two companion
 * extensions map a list of OrderKbtBoxResponse to free or loaded box entities with the same field
 * rules and a task ID supplied by the caller.
 */
package ru.wb.go.feature.kbtshifts.data.network.model

import com.google.gson.annotations.SerializedName

import ru.wb.go.core.domain.db.courier.GoodsFreeBoxEntity
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity
import ru.wb.go.core.domain.network.remote.courier.OrderKbtBoxResponse
import ru.wb.go.core.domain.network.remote.model.KBTClientCodeResponse
import ru.wb.go.core.domain.network.remote.model.OrderKbtRefundBoxResponse

/**
 * All four lists are nullable, so a key missing from the body arrives as null rather than as an
 * empty list, and callers must handle both.
 */
class BoxesMyResponse(
    @SerializedName("kbt")
    val loadedKBT: List<OrderKbtBoxResponse>?,
    @SerializedName("freekbt")
    val freeKBT: List<OrderKbtBoxResponse>?,
    val refund: List<OrderKbtRefundBoxResponse>?,
    val kbtClientCodes: List<KBTClientCodeResponse>?
) {
    companion object {

        /**
         * Null loadingAt, deliveredAt, boxStatus and route become empty strings. sendAt always
         * starts at 0, and taskID comes from the caller rather than the box.
         */
        fun List<OrderKbtBoxResponse>.mapToGoodsFreeBoxEntities(taskID: Long): List<GoodsFreeBoxEntity> {
            // A box counts as selected when it has no loadingAt yet: loadingAt null or "" gives
            // selected = true, while any non-empty value gives false. addressUID is addressID
            // converted to text.
            return this.map { box ->
                GoodsFreeBoxEntity(
                    boxId = box.id,
                    loadingAt = box.loadingAt ?: "",
                    deliveredAt = box.deliveredAt ?: "",
                    addressUID = box.user.addressID.toString(),
                    address = box.user.address.address,
                    selected = box.loadingAt.isNullOrEmpty(),
                    sellStatus = box.boxStatus ?: "",
                    srcId = box.srcOfficeID,
                    dstId = box.dstOfficeID,
                    supplier = box.sup,
                    sendAt = 0,
                    rejectReason = box.rejectReason,
                    sticker = box.sticker,
                    taskID = taskID,
                    route = box.route ?: ""
                )
            }
        }

        /**
         * Same field rules as the free-box mapping, including empty-string defaults, sendAt 0 and
         * selected when loadingAt is null or empty; only the entity type differs.
         */
        fun List<OrderKbtBoxResponse>.mapToGoodsLoadedBoxEntities(taskID: Long): List<GoodsLoadedBoxEntity> {
            return this.map { box ->
                GoodsLoadedBoxEntity(
                    boxId = box.id,
                    loadingAt = box.loadingAt ?: "",
                    deliveredAt = box.deliveredAt ?: "",
                    addressUID = box.user.addressID.toString(),
                    address = box.user.address.address,
                    selected = box.loadingAt.isNullOrEmpty(),
                    sellStatus = box.boxStatus ?: "",
                    srcId = box.srcOfficeID,
                    dstId = box.dstOfficeID,
                    supplier = box.sup,
                    sendAt = 0,
                    rejectReason = box.rejectReason,
                    sticker = box.sticker,
                    taskID = taskID,
                    route = box.route ?: ""
                )
            }
        }

    }
}
