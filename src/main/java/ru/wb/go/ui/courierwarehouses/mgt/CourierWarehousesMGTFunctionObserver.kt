/*
 * Adapts a Kotlin function into a lifecycle Observer that passes each changed value straight to
 * that function.
 */
package ru.wb.go.ui.courierwarehouses.mgt

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class CourierWarehousesMGTFunctionObserver(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hash code follow the wrapped function, so two adapters around the same
        // function count as one observer.
        if (other !is Observer<*> || other !is FunctionAdapter) return false

        return getFunctionDelegate() == other.functionDelegate
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
