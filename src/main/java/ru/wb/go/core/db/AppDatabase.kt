/*
 * Declares the Room database: which tables it holds, the converters for their column types, and
 * the DAOs through which repositories reach them. Room generates the four abstract DAOs. The
 * warehouse DAO is built by hand from the database itself and created on first access. The schema
 * is at version 1 and is not exported.
 */
package ru.wb.go.core.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import ru.wb.go.core.db.dao.CourierAccountDao
import ru.wb.go.core.db.dao.CourierBoxDao
import ru.wb.go.core.db.dao.CourierOrderDao
import ru.wb.go.core.db.dao.CourierWarehouseDao
import ru.wb.go.core.db.dao.CourierWarehouseDao_Impl
import ru.wb.go.core.db.dao.NotificationDao
import ru.wb.go.core.domain.db.courier.ClientCodeEntity
import ru.wb.go.core.domain.db.courier.ClientEntity
import ru.wb.go.core.domain.db.courier.Converters
import ru.wb.go.core.domain.db.courier.CourierBillingAccountEntity
import ru.wb.go.core.domain.db.courier.CourierLoadedWarehouseLocalEntity
import ru.wb.go.core.domain.db.courier.CourierWarehouseFavoriteRouteEntity
import ru.wb.go.core.domain.db.courier.CourierWarehouseLocalEntity
import ru.wb.go.core.domain.db.courier.GoodsActiveSubTaskOrderEntity
import ru.wb.go.core.domain.db.courier.GoodsFreeBoxEntity
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity
import ru.wb.go.core.domain.db.courier.GoodsRefundEntity
import ru.wb.go.core.domain.db.courier.KbtShiftPreloadEntity
import ru.wb.go.core.domain.db.courier.KbtShiftPreloadOfficesEntity
import ru.wb.go.core.domain.db.courier.MsBoxEntity
import ru.wb.go.core.domain.db.courier.PlombEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderDstOfficeLocalEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderRefundOfficeLocalEntity
import ru.wb.go.core.domain.db.courierlocal.LocalBoxEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOfficeEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOrderEntity
import ru.wb.go.core.domain.db.courierlocal.PolygonEntity
import ru.wb.go.core.domain.db.courierlocal.WiFILogEntity
import ru.wb.go.core.domain.db.notification.NotificationEntity

/**
 * Each listed entity gets a table. Any change to this list or to an entity's fields changes the
 * schema, and Room then needs a version change with a migration or a destructive fallback for
 * databases already on a device.
 */
@Database(
    entities = [
        LocalOrderEntity::class,
        LocalOfficeEntity::class,
        LocalBoxEntity::class,
        MsBoxEntity::class,
        GoodsLoadedBoxEntity::class,
        GoodsFreeBoxEntity::class,
        GoodsRefundEntity::class,
        GoodsActiveSubTaskOrderEntity::class,
        ClientEntity::class,
        ClientCodeEntity::class,
        PlombEntity::class,
        KbtShiftPreloadEntity::class,
        KbtShiftPreloadOfficesEntity::class,
        WiFILogEntity::class,
        CourierOrderLocalEntity::class,
        CourierOrderDstOfficeLocalEntity::class,
        CourierOrderRefundOfficeLocalEntity::class,
        PolygonEntity::class,
        CourierWarehouseLocalEntity::class,
        CourierLoadedWarehouseLocalEntity::class,
        CourierWarehouseFavoriteRouteEntity::class,
        CourierBillingAccountEntity::class,
        NotificationEntity::class,
    ],
    version = 1,
    exportSchema = false,
)
/**
 * These converters apply to every entity and DAO of this database. OrderTypesConverter lets
 * OrderTypes columns be stored as their type code string.
 */
@TypeConverters(Converters::class, OrderTypesConverter::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room implements each abstract DAO property in the generated database class, and every access
     * uses the same open database.
     */
    abstract val courierOrderDao: CourierOrderDao
    abstract val courierBoxDao: CourierBoxDao
    abstract val courierAccountDao: CourierAccountDao
    abstract val notificationDao: NotificationDao

    /** Реализация этого DAO написана вручную (CourierWarehouseDao_Impl), Room её не создаёт. */
    val courierWarehouseDao: CourierWarehouseDao by lazy { CourierWarehouseDao_Impl(this) }
}
