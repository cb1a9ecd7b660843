/*
 * Registers CourierOrdersDataBuilderImpl as a singleton that Koin supplies wherever
 * CourierOrdersDataBuilder is requested.
 */
package ru.wb.go.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.wb.go.core.ui.courierorders.CourierOrdersDataBuilder
import ru.wb.go.core.ui.courierorders.CourierOrdersDataBuilderImpl

val dataBuilderModule = module(
    createdAtStart = false
) {
    singleOf(::CourierOrdersDataBuilderImpl) bind
            CourierOrdersDataBuilder::class
}
