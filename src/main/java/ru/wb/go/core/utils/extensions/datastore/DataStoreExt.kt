/*
 * Declares two preference DataStores, app_preferences and self_park. The top-level delegate
 * creates each one once and shares it with every Context, and the two public getters expose them.
 */
package ru.wb.go.core.utils.extensions.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.appPreferences: DataStore<Preferences> by preferencesDataStore(name = "app_preferences")
private val Context.selfParkPreferences: DataStore<Preferences> by preferencesDataStore(name = "self_park")

fun Context.getDataStore(): DataStore<Preferences> = appPreferences

fun Context.getSelfParkDataStore(): DataStore<Preferences> = selfParkPreferences
