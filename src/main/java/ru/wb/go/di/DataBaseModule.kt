/*
 * Registers one Room database and its DAOs with Koin as singletons. The database is built once
 * from the Application context, and each DAO provider receives that same instance, so every DAO
 * reads and writes the same database. GoodsMapObjects is registered alongside as a singleton.
 */
package ru.wb.go.di

import android.app.Application
import androidx.room.Room
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import ru.wb.go.core.db.AppDatabase
import ru.wb.go.core.db.dao.CourierAccountDao
import ru.wb.go.core.db.dao.CourierBoxDao
import ru.wb.go.core.db.dao.CourierOrderDao
import ru.wb.go.core.db.dao.CourierWarehouseDao
import ru.wb.go.core.db.dao.NotificationDao
import ru.wb.go.core.domain.map.GoodsMapObjects

val databaseModule = module(
    createdAtStart = false
) {

    // When no migration path matches the stored schema version, Room drops and recreates the
    // tables, losing stored data. Queries on the main thread are also permitted instead of
    // throwing.
    fun provideDatabase(application: Application): AppDatabase =
        Room
            .databaseBuilder(
                context = application,
                klass = AppDatabase::class.java,
                name = "logistics.database"
            )
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries()
            .build()

    fun provideCourierWarehouseDao(database: AppDatabase): CourierWarehouseDao =
        database.courierWarehouseDao

    fun provideCourierOrderDao(database: AppDatabase): CourierOrderDao =
        database.courierOrderDao

    fun provideCourierBoxDao(database: AppDatabase): CourierBoxDao =
        database.courierBoxDao

    fun provideCourierAccountDao(database: AppDatabase): CourierAccountDao =
        database.courierAccountDao

    fun provideNotificationDao(database: AppDatabase): NotificationDao =
        database.notificationDao

    single { provideDatabase(androidApplication()) }
    // singleOf resolves each provider's AppDatabase parameter from the single declared above, so
    // the database is built before any DAO.
    singleOf(::provideCourierWarehouseDao)
    singleOf(::provideCourierOrderDao)
    singleOf(::provideCourierBoxDao)
    singleOf(::provideCourierAccountDao)
    singleOf(::provideNotificationDao)
    singleOf(::GoodsMapObjects)
}
