/*
 * Starts MainActivity as the launcher would, follows its hand-off to the VIP screen, waits for the
 * SKUs to load and prints the visible texts in layout order. The server is stopped in finally, so
 * it stops even when an assertion fails.
 */
package com.tools.app

import android.content.Intent
import com.tools.app.ui.MainActivity
import com.tools.app.ui.VipActivity
import com.wenx.translation.tool.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start: launches the app as Android does for the launcher, with the pay server stand-in up,
 * and prints what the screen that comes up shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun start() {
        val server = startPayServer()
        try {
            // setClass sets the explicit component that a launcher intent resolves to.
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
            val next = shadowOf(main).nextStartedActivity
            assertEquals(VipActivity::class.java.name, next.component?.className)
            assertTrue(main.isFinishing)
            val vip = Robolectric.buildActivity(VipActivity::class.java, next).setup().get()
            // The pay button gets text only after the SKU list has loaded.
            waitFor { vip.requireViewById<android.widget.TextView>(R.id.payBtn).text.isNotEmpty() }
            println("== " + vip.javaClass.simpleName + " ==")
            shownTexts(vip.window.decorView).forEach(::println)
        } finally {
            server.stop()
        }
    }
}
