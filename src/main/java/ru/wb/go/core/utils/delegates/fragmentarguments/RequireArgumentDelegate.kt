/*
 * Read-only Fragment property delegate for arguments that must be present: each read fetches the
 * value under key and calls noArgumentException instead of returning null.
 */
package ru.wb.go.core.utils.delegates.fragmentarguments

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import ru.wb.go.core.utils.extensions.getArgument
import ru.wb.go.core.utils.extensions.noArgumentException

class RequireArgumentDelegate<T : Any>(
    private val key: String,
    private val type: KClass<T>? = null,
) : ReadOnlyProperty<Fragment, T> {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Without a type, the raw Bundle value is cast unchecked to T, so a value of the wrong
        // type fails only later, where it is used as T.
        val value = if (type != null) thisRef.getArgument(key, type) else thisRef.arguments?.get(key) as T?
        return value ?: thisRef.noArgumentException(key)
    }
}
