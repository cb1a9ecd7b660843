/*
 * Declares a single check for whether developer tools are switched on.
 */
package ru.wb.go.core.utils.managers.debug

interface DevToolsManager {

    fun isEnabled(): Boolean
}
