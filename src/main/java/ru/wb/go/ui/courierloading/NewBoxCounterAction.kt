/*
 * Forwards each new box counter value unchanged to the fragment's crazy method.
 */
package ru.wb.go.ui.courierloading

class NewBoxCounterAction(private val fragment: CourierLoadingScanFragment) : Function1<NewBoxCounter, Unit> {
    override fun invoke(p1: NewBoxCounter) = fragment.crazy(p1)
}
