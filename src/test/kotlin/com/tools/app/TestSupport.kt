/*
 * Shared helpers for the Robolectric tests: starting the local pay server, driving the main looper
 * until a condition holds, opening the VIP screen, collecting visible texts and short view
 * lookups. Tests usually start a server, open a screen, then call waitFor before reading views,
 * because screen content arrives through coroutines resumed on the main looper.
 */
package com.tools.app

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tools.app.ui.VipActivity
import com.tools.pay.PaySdk
import kotlinx.coroutines.runBlocking
import com.wenx.translation.tool.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPausedLooper
import payserver.PayServer
import java.io.File

/**
 * Starts the pay server stand-in where the app's setting points, serving skus (default: the
 * shipped list), and uses up a list that an earlier screen prefetched.
 */
fun startPayServer(skus: String? = null): PayServer {
    // The shipped list is read from a path relative to the working directory; given JSON goes into
    // a temp file that is removed when the JVM exits.
    val file = if (skus == null) File("stubs/payserver/skus.json") else
        File.createTempFile("skus", ".json").apply { writeText(skus); deleteOnExit() }
    // The port comes from the app's own pay server URL resource, so the app reaches this server
    // without any other setting.
    val port = Uri.parse(AppContext.context.getString(R.string.pay_server_url)).port
    return PayServer(file).start(port).also { runBlocking { PaySdk.loadSkus() } }
}

/** Runs the main looper until condition holds: coroutines resume through it. */
fun waitFor(condition: () -> Boolean) {
    // A ten-second limit, checked once per round.
    val deadline = System.currentTimeMillis() + 10_000
    // The cast holds only in Robolectric's paused looper mode, where main-looper work runs only
    // when the test idles it.
    val looper = shadowOf(Looper.getMainLooper()) as ShadowPausedLooper
    // Runs anything already queued before the first check.
    looper.idle()
    while (!condition()) {
        // On timeout, check throws IllegalStateException with the text "timed out".
        check(System.currentTimeMillis() < deadline) { "timed out" }
        // Waits up to 50 ms for messages posted from other threads, then runs them.
        looper.poll(50)
        looper.idle()
    }
}

/**
 * Builds VipActivity with a default intent and takes it through setup(), so it opens as if started
 * with no extras.
 */
fun launchVip(): ActivityController<VipActivity> = Robolectric.buildActivity(VipActivity::class.java).setup()

/** Texts of the visible TextViews under view, in layout order. */
fun shownTexts(view: View): List<String> = when {
    // Any view that isn't VISIBLE (GONE or INVISIBLE) hides its whole subtree.
    view.visibility != View.VISIBLE -> emptyList()
    // Buttons and check boxes are TextViews too; empty texts are skipped.
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() })
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Two SKUs of one period per pay type: the coupon style. */
const val COUPON_SKUS = """[
  {"id": "wx_c1", "type": 0, "channel": 0, "title": "年度会员", "price": 68.0, "discount": 128.0, "amount": 6800, "count": 12, "subscribeType": 2},
  {"id": "wx_c2", "type": 0, "channel": 0, "title": "年度会员", "price": 98.0, "discount": 128.0, "amount": 9800, "count": 12, "subscribeType": 2},
  {"id": "ali_c1", "type": 1, "channel": 0, "title": "年度会员", "price": 68.0, "discount": 128.0, "amount": 6800, "count": 12, "subscribeType": 2},
  {"id": "ali_c2", "type": 1, "channel": 0, "title": "年度会员", "price": 98.0, "discount": 128.0, "amount": 9800, "count": 12, "subscribeType": 2}
]"""

/**
 * requireViewById throws if the id isn't in the activity's hierarchy, so a wrong id fails loudly
 * instead of giving null.
 */
fun <T : View> android.app.Activity.view(id: Int): T = requireViewById(id)

fun android.app.Activity.text(id: Int): String = view<TextView>(id).text.toString()
