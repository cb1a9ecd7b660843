/*
 * Wraps a function as a LiveData Observer that forwards each value to it. Equality and hash are
 * based on the wrapped function, so two adapters built around the same function are equal.
 */
package ru.wb.go.ui.courierintransit.kbt

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Адаптер функции к [Observer]; адаптеры с одной и той же функцией равны.
 */
internal class GoodsIntransitObserverAdapter(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any Observer that is also a FunctionAdapter is compared by its delegate, not only this
     * class.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
