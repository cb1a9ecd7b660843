package ru.wb.go.core.utils.extensions.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(name = "app_preferences")
private val Context.selfParkDataStore: DataStore<Preferences> by preferencesDataStore(name = "self_park")

fun Context.getDataStore(): DataStore<Preferences> = appDataStore

fun Context.getSelfParkDataStore(): DataStore<Preferences> = selfParkDataStore
