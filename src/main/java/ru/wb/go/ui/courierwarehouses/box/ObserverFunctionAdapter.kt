/*
 * Wraps a one-argument function as a LiveData Observer that forwards each changed value to it;
 * equality and hash code go by the wrapped function, so two adapters around one function count as
 * the same observer.
 */
package ru.wb.go.ui.courierwarehouses.box

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only objects that are both an Observer and a FunctionAdapter can match.
        if (other !is Observer<*>) return false
        if (other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

}
