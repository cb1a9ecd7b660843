/*
 * Shared function object that does nothing, for callbacks where no action is wanted.
 */
package ru.wb.go.ui.courierloading

object NoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}
