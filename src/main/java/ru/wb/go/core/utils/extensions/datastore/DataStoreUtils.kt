package ru.wb.go.core.utils.extensions.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey as booleanKey
import androidx.datastore.preferences.core.doublePreferencesKey as doubleKey
import androidx.datastore.preferences.core.floatPreferencesKey as floatKey
import androidx.datastore.preferences.core.intPreferencesKey as intKey
import androidx.datastore.preferences.core.longPreferencesKey as longKey
import androidx.datastore.preferences.core.stringPreferencesKey as stringKey
import androidx.datastore.preferences.core.stringSetPreferencesKey as stringSetKey

/**
 * Выбрасывает [NoValueException] если значение равно null
 *
 * @param key Ключ, для которого отсутствует значение
 */
fun <T> T?.noValueException(key: String): T {
    if (this != null) {
        return this
    }
    throw NoValueException(key)
}

/**
 * Возвращает Key Datastore Preferences для типа [T]
 */
inline fun <reified T : Any> getPreferencesKey(name: String) =
    when (T::class) {
        // Each listed type gets its own key kind. Any other T, not only Set<String>, gets a
        // string-set key, and the cast below is not checked at runtime.
        Int::class -> { intKey(name) }
        Double::class -> { doubleKey(name) }
        String::class -> { stringKey(name) }
        Boolean::class -> { booleanKey(name) }
        Float::class -> { floatKey(name) }
        Long::class -> { longKey(name) }
        else -> { stringSetKey(name) }
    } as Preferences.Key<T>

/**
 * Положить значение [value] в Datastore Preferences со строковым ключом [name] для типа [T]
 */
inline fun <reified T : Any> MutablePreferences.putValue(name: String, value: T) {
    set(getPreferencesKey<T>(name), value)
}

/**
 * Удалить значение из Datastore Preferences со строковым ключом [name] для типа [T]
 */
inline fun <reified T : Any> MutablePreferences.removeValue(name: String) {
    remove(getPreferencesKey<T>(name))
}

/**
 * Получить значение из Datastore Preferences со строковым ключом [name] для типа [T]
 *
 * Генерирует [NoValueException] при отсутствии значения
 */
inline fun <reified T : Any> Preferences.getValueOrException(name: String): T {
    // A missing key throws NoValueException, which is a NullPointerException, so handlers catching
    // NullPointerException also catch it.
    return get(getPreferencesKey<T>(name)).noValueException(name)
}

/**
 * Получить значение из Datastore Preferences со строковым ключом [name] для типа [T]
 */
inline fun <reified T : Any> Preferences.getValue(name: String, defaultValue: T? = null): T? {
    // The default is used only when the key is absent. With no default, a missing value gives
    // null.
    return get(getPreferencesKey<T>(name)) ?: defaultValue
}
