/*
 * Adapts a plain function into a LiveData Observer that passes each changed value to it.
 */
package ru.wb.go.ui.courierwarehouses.kbt

import androidx.lifecycle.Observer

private class CourierWarehousesKbtObserver(
    private val function: (Any?)->Unit
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
