/*
 * Stores values of any type under string keys in one private SharedPreferences file. Strings,
 * booleans, ints, longs and floats use the native setters, and any other type is written as Gson
 * JSON in a string entry. Loading picks the getter from the type of the default value, so a key
 * has to be read back with a default of the type it was saved with. The offline-mode flag is also
 * exposed as a flow that follows changes to that key.
 */
package ru.wb.go.core.data.repo.prefs

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker

class SharedWorkerImpl(
    context: Context,
    private val gson: Gson,
) : SharedWorker {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * save applies asynchronously, while saveMediate commits synchronously and blocks the calling
     * thread until the write is done.
     */
    override fun <T : Any> save(key: String, value: T) {
        preferences.edit().put(key, value).apply()
    }

    override fun <T : Any> saveMediate(key: String, value: T) {
        preferences.edit().put(key, value).commit()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> load(key: String, defValue: T): T {
        // An absent key returns the default without touching Gson, so the JSON branch never
        // decodes a null string.
        if (!preferences.contains(key)) return defValue
        return when (defValue) {
            is String -> preferences.getString(key, defValue)
            is Boolean -> preferences.getBoolean(key, defValue)
            is Int -> preferences.getInt(key, defValue)
            is Long -> preferences.getLong(key, defValue)
            is Float -> preferences.getFloat(key, defValue)
            else -> gson.fromJson(preferences.getString(key, null), defValue.javaClass)
        } as T
    }

    /**
     * Reads only string entries: the stored JSON is decoded into clazz, and an absent key gives
     * null.
     */
    override fun <T : Any> load(key: String, clazz: Class<T>): T? =
        preferences.getString(key, null)?.let { gson.fromJson(it, clazz) }

    override fun delete(key: String) {
        preferences.edit().remove(key).apply()
    }

    /**
     * Emits the current flag first, which is true when unset, then the new value on each change of
     * that key; distinctUntilChanged drops repeats. The listener is unregistered when the
     * collector stops.
     */
    override fun isOfflineModeListener(): Flow<Boolean> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == OFFLINE_MODE_KEY) trySend(load(OFFLINE_MODE_KEY, true))
        }
        trySend(load(OFFLINE_MODE_KEY, true))
        preferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    /**
     * Shared by save and saveMediate, so both write the same native types that load reads back.
     */
    private fun SharedPreferences.Editor.put(key: String, value: Any): SharedPreferences.Editor =
        when (value) {
            is String -> putString(key, value)
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            else -> putString(key, gson.toJson(value))
        }

    private companion object {
        const val PREFERENCES_NAME = "shared_worker"
        const val OFFLINE_MODE_KEY = "offline_mode"
    }
}
