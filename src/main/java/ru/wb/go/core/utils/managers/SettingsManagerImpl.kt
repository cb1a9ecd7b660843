/*
 * Stores named Boolean and String settings in the private SharedPreferences file "settings", and
 * the last seen app version in a separate file, "app_version". Writes use apply, so they return
 * before the data reaches disk. resetSettings clears only the settings file, so it does not make
 * the next isInstallingNewVersion call report a new version.
 */
package ru.wb.go.core.utils.managers

import android.content.Context

class SettingsManagerImpl(context: Context) : SettingsManager {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    private val versions = context.getSharedPreferences(VERSIONS_NAME, Context.MODE_PRIVATE)

    override fun getSetting(name: String, default: Boolean): Boolean = preferences.getBoolean(name, default)

    override fun setSetting(name: String, state: Boolean) {
        preferences.edit().putBoolean(name, state).apply()
    }

    override fun getSetting(name: String, default: String): String = preferences.getString(name, default) ?: default

    override fun setSetting(name: String, state: String) {
        preferences.edit().putString(name, state).apply()
    }

    override fun resetSettings() {
        preferences.edit().clear().apply()
    }

    /**
     * true при первом запуске версии [appVersion]; запомненная версия сразу обновляется.
     */
    override fun isInstallingNewVersion(appVersion: String): Boolean {
        // With nothing stored, the read gives null, so the first call on a fresh install returns
        // true.
        val isNew = versions.getString(VERSION_KEY, null) != appVersion
        if (isNew) versions.edit().putString(VERSION_KEY, appVersion).apply()
        return isNew
    }

    private companion object {
        const val PREFERENCES_NAME = "settings"
        const val VERSIONS_NAME = "app_version"
        const val VERSION_KEY = "APP_VERSION"
    }
}
