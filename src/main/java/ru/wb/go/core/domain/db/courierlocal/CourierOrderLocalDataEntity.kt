/*
 * Groups one local courier order with its destination offices, refund offices and polygons in one
 * record.
 */
package ru.wb.go.core.domain.db.courierlocal

/**
 * The three lists are var, so they can be reassigned after construction.
 */
data class CourierOrderLocalDataEntity(
    val courierOrderLocalEntity: CourierOrderLocalEntity,
    var dstOffices: List<CourierOrderDstOfficeLocalEntity>,
    var refundOffices: List<CourierOrderRefundOfficeLocalEntity>,
    var polygons: List<PolygonEntity>
)
