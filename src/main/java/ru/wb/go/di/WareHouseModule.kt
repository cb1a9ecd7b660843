/*
 * Declares the Koin module that supplies the three map-object classes through their constructors.
 */
package ru.wb.go.di

import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import ru.wb.go.core.domain.map.WarehouseMapObjects
import ru.wb.go.core.ui.couriermap.OrderMapObjects
import ru.wb.go.core.ui.couriermap.ReturnOfficeMapObjects

val warehouseModule = module {

    // Карта складов.
    singleOf(::WarehouseMapObjects)

    // factoryOf builds a new instance on every injection, unlike the single above.
    factoryOf(::OrderMapObjects)

    factoryOf(::ReturnOfficeMapObjects)
}
