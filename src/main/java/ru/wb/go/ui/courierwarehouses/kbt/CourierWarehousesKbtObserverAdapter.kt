/*
 * Wraps a plain lambda as a lifecycle Observer and forwards each changed value to it. An adapter
 * built from the same lambda instance matches an existing one.
 */
package ru.wb.go.ui.courierwarehouses.kbt

import androidx.lifecycle.Observer

class CourierWarehousesKbtObserverAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T> {

    override fun onChanged(value: T) = function.invoke(value)

    // Adapters wrapping the same function are equal
    override fun equals(other: Any?): Boolean =
        other is CourierWarehousesKbtObserverAdapter<*> && function == other.function

    /**
     * Uses the function's hash so that it agrees with equals.
     */
    override fun hashCode(): Int = function.hashCode()

}
