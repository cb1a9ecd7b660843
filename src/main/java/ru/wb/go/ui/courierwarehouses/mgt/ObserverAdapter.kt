/*
 * Wraps a plain function as a LiveData observer that passes each value straight to it.
 */
package ru.wb.go.ui.courierwarehouses.mgt

import androidx.lifecycle.Observer

private class ObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        function(t)
    }

    // Adapters wrapping the same function are equal
    override fun equals(other: Any?): Boolean =
        other is ObserverAdapter && function == other.function

    /**
     * The hash follows equals, so adapters over one function collapse in hash sets and maps.
     */
    override fun hashCode(): Int = function.hashCode()
}
