/*
 * Turns a one-argument Kotlin function into a lifecycle Observer that passes each new value to it.
 * Equality and hashCode go through the wrapped function, so two wrappers around the same function
 * count as equal keys in maps and sets.
 */
package ru.wb.go.ui.driverexamination.home

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class SelfParkHomeObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
	public override fun onChanged(value: Any?): Unit = function.invoke(value)
	/**
	 * The other object must be both an Observer and a FunctionAdapter. A plain Observer lambda
	 * never equals this one, even if it does the same work.
	 */
	public override operator fun equals(other: Any?): Boolean = when {
		this === other -> true
		other !is Observer<*> -> false
		other !is FunctionAdapter -> false
		else -> this.getFunctionDelegate() == other.getFunctionDelegate()
	}

	public override fun getFunctionDelegate(): Function<*> = function
	public override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
