/*
 * Contract with two calls for the adjust and pan keyboard modes.
 */
package ru.wb.go.core.ui.base.activity.listeners

interface KeyboardListener {
    fun adjustMode()
    fun panMode()
}
