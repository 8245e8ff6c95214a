/*
 * Robolectric tests of buying VIP on the VIP screen against a local pay server started per test.
 * They cover a paid and an unpaid order, no server, and restoring a VIP account. openFromCheck
 * reaches the screen the way app code does, through checkVipThen, so the callback passed in shows
 * whether the flow completed. waitFor drives the main looper while coroutines talk to the server.
 * tearDown stops the server and resets PaymentApps.willPay, the switch that decides whether the
 * payment app completes an order, because both outlive a test.
 */
package com.tools.app

import android.view.View
import android.widget.EditText
import app.pay.PayRequest
import com.`fun`.report.sdk.FunReportSdk
import com.tools.app.common.checkVipThen
import com.tools.app.ui.VipActivity
import com.tools.pay.PaySdk
import com.wenx.translation.tool.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import payserver.PayServer
import paymentapp.PaymentApps

@RunWith(RobolectricTestRunner::class)
class PayTest {
    /**
     * Set only by tests that start a server; the no-server test leaves it null, so tearDown skips
     * it.
     */
    private var server: PayServer? = null
    /**
     * A getter on the report SDK's single instance, whose list collects every event reported
     * during the test.
     */
    private val events get() = FunReportSdk.getInstance().events

    @After
    fun tearDown() {
        server?.stop()
        PaymentApps.willPay = false
    }

    /** Opens the VIP screen as checkVipThen does, with callbacks counted; rotated, it is recreated once. */
    private fun openFromCheck(results: MutableList<Boolean>, rotated: Boolean = false): VipActivity {
        val app = RuntimeEnvironment.getApplication()
        // A non-VIP user gets false back, and the VIP screen is started from the application
        // context instead of the callback running.
        assertFalse(checkVipThen(app) { results.add(it) })
        val intent = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(VipActivity::class.java, intent).setup()
        // recreate() destroys and rebuilds the activity as rotation does; the paid test then
        // checks that the callback still fires exactly once.
        if (rotated) controller.recreate()
        val vip = controller.get()
        // SKUs load asynchronously, so the pay button stays empty until the list arrives.
        waitFor { vip.text(R.id.payBtn).isNotEmpty() }
        assertEquals("立即开通 ￥98.00", vip.text(R.id.payBtn))
        // Drops the screen-open event so tests see only what paying adds.
        events.clear()
        return vip
    }

    @Test
    fun paidPaymentReportsRunsCallbackOnceAndLeaves() {
        server = startPayServer()
        val results = mutableListOf<Boolean>()
        val vip = openFromCheck(results, rotated = true)
        // Makes the payment app report the order as paid.
        PaymentApps.willPay = true
        vip.view<View>(R.id.payBtn).performClick()
        waitFor { vip.isFinishing }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("d_y_b", "z_f", "zfb_z_f", "n_z_f", "zfb_n_z_f"), events)
        // The callback ran once, with true, even though the activity was recreated.
        assertEquals(listOf(true), results)
        assertTrue(PaySdk.isVip())
        // Once the user is VIP, checkVipThen returns true and runs the callback at once, passing
        // false.
        assertTrue(checkVipThen(vip) { results.add(it) })
        assertEquals(listOf(true, false), results)
    }

    @Test
    fun unpaidPaymentRecordsNothingAndEnablesButtonAgain() {
        server = startPayServer()
        val results = mutableListOf<Boolean>()
        val vip = openFromCheck(results)
        val pay = vip.view<View>(R.id.payBtn)
        // The order may be answered before performClick returns, so only the end state is checked.
        pay.performClick()
        // The button is disabled while the order runs and is enabled again once the order ends
        // unpaid.
        waitFor { pay.isEnabled }
        assertFalse(vip.isFinishing)
        assertFalse(PaySdk.isVip())
        // Only the button event is recorded: no payment events, and the callback isn't run.
        assertEquals(listOf("d_y_b"), events)
        assertEquals(emptyList<Boolean>(), results)
    }

    @Test
    fun serverDownGivesNoSkusAndAnEmptyPlainList() {
        // The first load discards any list a previous test left prefetched; with no server, the
        // second load returns null.
        runBlocking { PaySdk.loadSkus() }
        assertNull(runBlocking { PaySdk.loadSkus() })
        val vip = launchVip().get()
        waitFor { vip.text(R.id.payBtn).isNotEmpty() }
        // Without SKUs the button shows only its label, both pay types are hidden and the list is
        // empty.
        assertEquals("立即开通", vip.text(R.id.payBtn))
        assertEquals(View.GONE, vip.view<View>(R.id.alipay).visibility)
        assertEquals(View.GONE, vip.view<View>(R.id.wechat).visibility)
        assertEquals(0, vip.view<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).adapter!!.itemCount)

        // A prefetched list is used once, without asking the server again.
        server = startPayServer()
        // Prefetches while the server is up, then stops it, so the next load can only come from
        // the prefetched list.
        runBlocking { PaySdk.prefetchSkus() }
        server!!.stop()
        server = null
        // The shipped list has six SKUs, and a prefetched list is used only once, so the load
        // after it needs the server again and gets null.
        assertEquals(6, runBlocking { PaySdk.loadSkus() }!!.size)
        assertNull(runBlocking { PaySdk.loadSkus() })
    }

    /**
     * Opens the account dialog from the VIP screen, types the account and confirms.
     */
    private fun restore(vip: VipActivity, account: String) {
        vip.view<View>(R.id.vipAccount).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.requireViewById<EditText>(R.id.accountInput).setText(account)
        dialog.requireViewById<View>(R.id.confirm).performClick()
        // A blank account keeps the dialog open with an input error, so waiting for it to close
        // would time out.
        if (account.isNotBlank()) waitFor { !dialog.isShowing }
    }

    @Test
    fun vipAccountFoundNotFoundAndEmpty() {
        // The server knows one VIP account.
        server = startPayServer().apply { makeVip("vip@example.com") }
        val results = mutableListOf<Boolean>()
        val vip = openFromCheck(results)

        restore(vip, " ")
        assertEquals("请输入会员账号", ShadowDialog.getLatestDialog().requireViewById<EditText>(R.id.accountInput).error)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // An unknown account shows a toast; the screen stays open and the user isn't VIP.
        restore(vip, "nobody@example.com")
        assertEquals("未找到会员账号", ShadowToast.getTextOfLatestToast())
        assertFalse(vip.isFinishing)
        assertFalse(PaySdk.isVip())

        // A known account makes the user VIP, closes the screen and runs the checkVipThen callback
        // with true.
        restore(vip, "vip@example.com")
        assertEquals("欢迎回来，尊贵的会员", ShadowToast.getTextOfLatestToast())
        assertTrue(vip.isFinishing)
        assertTrue(PaySdk.isVip())
        assertEquals(listOf(true), results)
    }

    @Test
    fun resolveOrderInfoPrefersOrderStr() {
        // resolveOrderInfo falls back to sign when orderStr is null or empty, prefers a non-empty
        // orderStr, and gives null when neither is set.
        val request = PayRequest().apply { sign = "signed" }
        assertEquals("signed", request.resolveOrderInfo())
        request.orderStr = ""
        assertEquals("signed", request.resolveOrderInfo())
        request.orderStr = "order"
        assertEquals("order", request.resolveOrderInfo())
        assertNull(PayRequest().resolveOrderInfo())
    }
}
