/*
 * Read-only Fragment property delegate: each read looks up the argument under key with the given
 * type through getArgument, and the result may be null.
 */
package ru.wb.go.core.utils.delegates.fragmentarguments

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import ru.wb.go.core.utils.extensions.getArgument

class ArgumentDelegate<T : Any>(
    private val key: String,
    private val type: KClass<T>,
) : ReadOnlyProperty<Fragment, T?> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? = thisRef.getArgument(key, type)
}
