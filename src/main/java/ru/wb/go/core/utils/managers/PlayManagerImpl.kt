/*
 * Plays one raw sound at a time through a single MediaPlayer, which is released when playback
 * completes or when the next play begins.
 */
package ru.wb.go.core.utils.managers

import android.content.Context
import android.media.MediaPlayer

/**
 * Проигрывает звуки сканирования; новый звук прерывает предыдущий.
 */
class PlayManagerImpl(
    private val context: Context,
    private val settingsManager: SettingsManager,
) : PlayManager {

    private var player: MediaPlayer? = null

    override fun play(resId: Int) {
        stop()
        if (!settingsManager.getSetting(SETTING_SOUND, true)) return
        // MediaPlayer.create returns null if the resource can't be prepared, and the player then
        // stays null.
        player = MediaPlayer.create(context, resId)?.apply {
            setOnCompletionListener { stop() }
            start()
        }
    }

    override fun stop() {
        player?.release()
        player = null
    }

    private companion object {
        const val SETTING_SOUND = "SETTING_SOUND"
    }
}
