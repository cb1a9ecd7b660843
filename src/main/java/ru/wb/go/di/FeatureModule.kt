/*
 * Registers the shift navigation provider with Koin so its interface resolves to one shared
 * instance.
 */
package ru.wb.go.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.wb.go.feature.kbtshifts.navigation.KBTShiftsNavCommandProvider
import ru.wb.go.navigation.KBTShiftsNavCommandProviderImpl

val featureModule = module {
    
    // Without bind, only the concrete class type would resolve.
    singleOf(::KBTShiftsNavCommandProviderImpl) bind KBTShiftsNavCommandProvider::class
}
