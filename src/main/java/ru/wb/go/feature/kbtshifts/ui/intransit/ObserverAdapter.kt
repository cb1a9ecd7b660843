/*
 * Wraps a Kotlin function as a LiveData Observer. equals and hashCode use the wrapped function, so
 * two adapters around the same function count as one observer, for example when removing it.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<T>(
    private val function: Function1<T, Unit>,
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.functionDelegate else false
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(param1: T) {
        function.invoke(param1)
    }
}
