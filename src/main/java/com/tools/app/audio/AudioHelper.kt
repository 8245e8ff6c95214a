/*
 * Turns text into a speech file with a TextToSpeech engine made for each call. The engine's init
 * callback sets the language and queues the synthesis. Every outcome goes through the local
 * finish, which shuts the engine down and posts the path to the main thread.
 */
package com.tools.app.audio

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.tools.app.AppContext
import java.io.File
import java.util.Locale

object AudioHelper {
    /**
     * Synthesizes text in language ("zh", "en") into a file among the app's files. The callback
     * gets the file's path on the main thread, or "" when synthesis fails.
     */
    fun loadSpeech(text: String, language: String, callback: (String) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        // The name depends only on the language and the text's hash, so the same text and language
        // reuse one path and a later synthesis writes over it.
        val file = File(AppContext.context.filesDir, "speech/${language}_${text.hashCode()}.wav")
        var tts: TextToSpeech? = null
        fun finish(path: String) {
            tts?.shutdown()
            main.post { callback(path) }
        }
        tts = TextToSpeech(AppContext.context) { status ->
            val engine = tts!!
            if (status != TextToSpeech.SUCCESS) {
                finish("")
                return@TextToSpeech
            }
            // Any language other than "zh" is spoken in English.
            engine.language = if (language == "zh") Locale.CHINESE else Locale.ENGLISH
            engine.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {}

                override fun onDone(utteranceId: String?) = finish(file.absolutePath)

                @Suppress("OVERRIDE_DEPRECATION")
                override fun onError(utteranceId: String?) = finish("")
            })
            file.parentFile?.mkdirs()
            if (engine.synthesizeToFile(text, Bundle(), file, file.name) != TextToSpeech.SUCCESS) {
                finish("")
            }
        }
    }
}
