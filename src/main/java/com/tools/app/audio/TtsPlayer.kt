/*
 * Holds the current MediaPlayer in player. play prepares it synchronously and starts it before
 * calling onStart, and completion releases it and calls onEnd.
 */
package com.tools.app.audio

import android.media.MediaPlayer

/**
 * Plays one speech file at a time: a new play stops the one before.
 */
object TtsPlayer {
    private var player: MediaPlayer? = null

    fun play(path: String, onStart: () -> Unit, onEnd: () -> Unit) {
        player?.release()
        player = MediaPlayer().apply {
            setDataSource(path)
            setOnCompletionListener {
                it.release()
                // Clears player only while it still refers to this one, so a newer player is kept.
                if (player === it) player = null
                onEnd()
            }
            prepare()
            start()
        }
        onStart()
    }
}
