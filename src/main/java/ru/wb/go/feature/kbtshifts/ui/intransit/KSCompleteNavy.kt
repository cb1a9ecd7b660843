/*
 * Navigation events after completion; the only target is ToIntransit.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

sealed class KSCompleteNavy {
    object ToIntransit : KSCompleteNavy()
}
