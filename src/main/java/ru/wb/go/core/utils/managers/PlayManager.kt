/*
 * Contract for playing a resource given by integer id, and for stopping playback.
 */
package ru.wb.go.core.utils.managers

interface PlayManager {
    fun play(resId: Int)

    fun stop()
}
