/*
 * Adapts a plain lambda to a LiveData Observer.
 */
package ru.wb.go.ui.courierintransit

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class CourierIntransitObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hash use the wrapped function. Any two adapters around the same lambda
     * therefore compare equal, so an observer registered through one wrapper can be matched
     * through another.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun onChanged(p0: Any?) {
        function.invoke(p0)
    }
}
