/*
 * Robolectric tests of speaking stored text records and translations. The first speak synthesizes
 * the text to a file with TextToSpeech, writes the file path into the row's audioPath and plays
 * it; later speaks replay that file. Rows are written directly through the Room database's SQLite
 * helper with an empty audioPath, then read back to see what the speak code saved. synthesize must
 * follow a speak, since it answers the TextToSpeech instance that call created; finishPlaying then
 * lets playback end so the end callback runs.
 */
package com.tools.app

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.speech.tts.TextToSpeech
import com.tools.app.common.speakTextRecord
import com.tools.app.common.speakTranslate
import com.tools.app.db.AppDatabase
import com.tools.app.db.TextRecord
import com.tools.app.db.Translate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SpeechTest {
    /**
     * Reaches the app's single database through its open helper, so rows are inserted with plain
     * SQL rather than through Room's DAOs.
     */
    private val db get() = AppDatabase.getInstance().openHelper.writableDatabase
    /**
     * Start and end callbacks append here; JUnit creates a new instance for each test, so the list
     * starts empty.
     */
    private val played = mutableListOf<String>()

    /**
     * Inserts a row with only text, language and an empty audioPath, and returns the new row id,
     * which becomes the entity's id.
     */
    private fun store(table: String, text: String, language: String): Long =
        db.insert(table, SQLiteDatabase.CONFLICT_NONE, ContentValues().apply {
            put("text", text)
            put("language", language)
            put("audioPath", "")
        })

    /**
     * Reads audioPath back by id, to check what the speak code persisted rather than only the
     * in-memory field.
     */
    private fun storedAudio(table: String, id: Long): String =
        db.query("SELECT audioPath FROM $table WHERE id = ?", arrayOf<Any>(id)).use {
            it.moveToFirst()
            it.getString(0)
        }

    /**
     * Builds a TextRecord that matches a stored row, so speaking it can update that row.
     */
    private fun record(text: String, language: String) = TextRecord().also {
        it.id = store("text_record", text, language)
        it.text = text
        it.language = language
    }

    /** Answers the synthesis that the last speak started; null leaves the engine failing to start. */
    private fun synthesize(result: Int?): TextToSpeech {
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        // The synthesis result is set before onInit fires, so the synthesis started on init gets
        // it.
        if (result != null) shadowOf(tts).simulateSynthesizeToFileResult(result)
        shadowOf(tts).onInitListener.onInit(if (result == null) TextToSpeech.ERROR else TextToSpeech.SUCCESS)
        // Runs the main-looper work that init and the synthesis result posted.
        shadowOf(Looper.getMainLooper()).idle()
        return tts
    }

    /**
     * One second of main-looper time lets playback of the generated file end and the end callback
     * run.
     */
    private fun finishPlaying() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun speakTextRecordSynthesizesStoresAndReplaysTheStoredFile() {
        val record = record("hello", "en")
        record.speakTextRecord({ played += "start" }, { played += "end" })
        val tts = synthesize(TextToSpeech.SUCCESS)
        assertEquals("hello", shadowOf(tts).lastSynthesizeToFileText)
        // Start has fired; end waits until playback finishes.
        assertEquals(listOf("start"), played)
        assertTrue(File(record.audioPath).isFile)
        assertEquals(record.audioPath, storedAudio("text_record", record.id))
        finishPlaying()
        assertEquals(listOf("start", "end"), played)

        record.speakTextRecord({ played += "start" }, { played += "end" })
        // The second speak replays the stored file without a new engine: the last TextToSpeech
        // instance is unchanged.
        assertSame(tts, ShadowTextToSpeech.getLastTextToSpeechInstance())
        finishPlaying()
        assertEquals(listOf("start", "end", "start", "end"), played)
    }

    @Test
    fun speakTranslateStoresItsAudioAndOtherLanguagesDoNothing() {
        val translate = Translate().also {
            it.id = store("translate", "你好", "zh")
            it.text = "你好"
            it.language = "zh"
        }
        translate.speakTranslate({ played += "start" }, { played += "end" })
        val tts = synthesize(TextToSpeech.SUCCESS)
        assertEquals(translate.audioPath, storedAudio("translate", translate.id))
        finishPlaying()
        assertEquals(listOf("start", "end"), played)

        // Entries with the jp and kor codes create no engine and call neither callback.
        Translate().also { it.text = "こんにちは"; it.language = "jp" }.speakTranslate({ played += "start" }, {})
        record("안녕", "kor").speakTextRecord({ played += "start" }, {})
        assertSame(tts, ShadowTextToSpeech.getLastTextToSpeechInstance())
        assertEquals(listOf("start", "end"), played)
    }

    @Test
    fun failedSynthesisStoresAndPlaysNothing() {
        val record = record("hello", "en")
        record.speakTextRecord({ played += "start" }, { played += "end" })
        // The engine fails to start, so nothing is synthesized.
        val failedStart = synthesize(null)
        record.speakTextRecord({ played += "start" }, { played += "end" })
        // The next speak creates a new engine rather than reusing the failed one, and its
        // synthesis fails.
        assertNotSame(failedStart, synthesize(TextToSpeech.ERROR))
        // A failed synthesis leaves audioPath empty both in memory and in the row, and no callback
        // runs.
        assertEquals("", record.audioPath)
        assertEquals("", storedAudio("text_record", record.id))
        assertEquals(emptyList<String>(), played)
    }
}
