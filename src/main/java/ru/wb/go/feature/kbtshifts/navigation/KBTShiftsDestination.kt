/*
 * Fixed navigation targets, each a stateless singleton, that a provider maps to Int commands.
 */
package ru.wb.go.feature.kbtshifts.navigation

/**
 * Sealed, so a when over it needs no else branch.
 */
sealed interface KBTShiftsDestination {
    object GoToWarehouseMS : KBTShiftsDestination
    object GoToWarehouseBox: KBTShiftsDestination
    object GoToWarehouseKBT: KBTShiftsDestination
    object GetLoadNavigation : KBTShiftsDestination
    object GoToWarehouseMGT : KBTShiftsDestination
    object GetLoadGraph : KBTShiftsDestination
}
