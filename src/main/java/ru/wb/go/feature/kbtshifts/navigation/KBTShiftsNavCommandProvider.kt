/*
 * Maps each destination to an Int, called like a function through invoke.
 */
package ru.wb.go.feature.kbtshifts.navigation

interface KBTShiftsNavCommandProvider {
    operator fun invoke(destination: KBTShiftsDestination): Int
}
