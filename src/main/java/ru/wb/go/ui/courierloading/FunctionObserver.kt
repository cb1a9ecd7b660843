/*
 * Adapts a function to a LiveData Observer, forwarding each value, null included.
 */
package ru.wb.go.ui.courierloading

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = function(value)
}
