package ru.wb.go.core.domain.db.courier

import ru.wb.go.core.domain.db.courierlocal.CourierOrderDstOfficeLocalEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderRefundOfficeLocalEntity
import ru.wb.go.core.domain.db.courierlocal.PolygonEntity

/**
 * Свободное задание склада, полученное с сервера, вместе с офисами и областью доставки.
 */
data class CourierOrderEntity(
    val order: CourierOrderLocalEntity,
    val dstOffices: List<CourierOrderDstOfficeLocalEntity>,
    val refundOffices: List<CourierOrderRefundOfficeLocalEntity>,
    val polygons: List<PolygonEntity>,
)
