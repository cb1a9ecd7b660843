/*
 * Contract for named Boolean and String settings read with caller-supplied defaults, plus a full
 * reset and a check against an app version string.
 */
package ru.wb.go.core.utils.managers

interface SettingsManager {

    fun getSetting(name: String, default: Boolean): Boolean

    fun setSetting(name: String, state: Boolean)

    fun getSetting(name: String, default: String): String

    fun setSetting(name: String, state: String)

    fun resetSettings()

    fun isInstallingNewVersion(appVersion: String): Boolean
}
