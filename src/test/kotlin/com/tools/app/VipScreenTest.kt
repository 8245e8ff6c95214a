/*
 * Robolectric tests of the VIP screen's content: banner and indicators, user comments, the plain
 * SKU list with its pay-type switch, the coupon mode with badge and countdown, and the agreement
 * check box and links. open() starts the pay server with a given or the shipped SKU list, opens
 * the screen and waits for pay button text, the sign that SKUs have loaded; stopServer stops the
 * server after each test. The SKU list decides the mode: the shipped list gives the plain list,
 * and COUPON_SKUS gives the coupon layout. The coupon countdown's start time is kept in AppPrefs
 * between launches.
 */
package com.tools.app

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tools.app.base.AppPrefs
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.ui.VipActivity
import com.wenx.translation.tool.R
import databinding.ItemCommentBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import payserver.PayServer
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class VipScreenTest {
    private var server: PayServer? = null

    @After
    fun stopServer() {
        server?.stop()
    }

    private fun open(skus: String? = null): VipActivity {
        // Stored in the field so stopServer stops it even when the test fails.
        server = startPayServer(skus)
        val vip = launchVip().get()
        waitFor { vip.text(R.id.payBtn).isNotEmpty() }
        return vip
    }

    /**
     * The non-null assertion expects the item at that position to be laid out.
     */
    private fun skuItem(vip: VipActivity, position: Int): View =
        vip.view<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * The resource id the background drawable was inflated from, which tells the selected
     * indicator from a normal one.
     */
    private fun indicatorOf(view: View): Int = shadowOf(view.background).createdFromResId

    @Test
    fun screenOpensWithBannerIndicatorsAndComments() {
        val vip = open()
        val banner = vip.view<ViewPager2>(R.id.banner)
        val indicators = listOf(R.id.indicator0, R.id.indicator1, R.id.indicator2, R.id.indicator3).map { vip.view<View>(it) }
        // Four banner pages, one indicator each, and the first indicator starts selected.
        assertEquals(4, banner.adapter!!.itemCount)
        assertEquals(R.drawable.ic_indicator_selected, indicatorOf(indicators[0]))
        // Changing the page and idling the main looper lets the page-change handling update the
        // indicators: only the third is selected and uses the selected drawable.
        banner.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, false, true, false), indicators.map { it.isSelected })
        assertEquals(
            listOf(R.drawable.ic_indicator_normal, R.drawable.ic_indicator_normal, R.drawable.ic_indicator_selected, R.drawable.ic_indicator_normal),
            indicators.map(::indicatorOf)
        )

        val comments = vip.view<RecyclerView>(R.id.commentList)
        @Suppress("UNCHECKED_CAST")
        val adapter = comments.adapter as RecyclerView.Adapter<BaseViewHolderWithBinding<ItemCommentBinding>>
        assertEquals(5, adapter.itemCount)
        // Creates and binds a holder directly through the adapter with view type 0, so any
        // position can be checked even when off screen.
        fun bound(position: Int) = adapter.createViewHolder(comments, 0).also { adapter.bindViewHolder(it, position) }.binding
        with(bound(0)) {
            assertEquals("小林", name.text.toString())
            assertEquals("旅行达人", tag0.text.toString())
            assertEquals(Color.parseColor("#8A5A00"), tag0.currentTextColor)
            assertEquals(Color.parseColor("#FFF3D6"), (tag0.background as GradientDrawable).color!!.defaultColor)
            assertEquals(View.VISIBLE, tag1.visibility)
            assertEquals(R.drawable.comment_avatar0, shadowOf(avatar.drawable).createdFromResId)
            assertEquals(View.VISIBLE, divider.visibility)
        }
        // Tag views hide when a comment has fewer tags: the second comment has one tag and the
        // third has none.
        with(bound(1)) {
            assertEquals(View.VISIBLE, tag0.visibility)
            assertEquals(View.GONE, tag1.visibility)
        }
        with(bound(2)) {
            assertEquals(View.GONE, tag0.visibility)
            assertEquals(View.GONE, tag1.visibility)
        }
        // The last of the five comments hides its divider.
        assertEquals(View.GONE, bound(4).divider.visibility)
    }

    @Test
    fun plainModeListsSkusOfChosenPayType() {
        val vip = open()
        val list = vip.view<RecyclerView>(R.id.recyclerView)
        // Alipay is the default pay type and lists three SKUs with the first selected; only the
        // first shows the new tag.
        assertTrue(vip.view<View>(R.id.alipay).isSelected)
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, skuItem(vip, 0).findViewById<View>(R.id.newTag)!!.visibility)
        assertEquals(View.GONE, skuItem(vip, 1).findViewById<View>(R.id.newTag)!!.visibility)
        assertTrue(skuItem(vip, 0).isSelected)
        val undiscounted = skuItem(vip, 1).findViewById<TextView>(R.id.desc)!!
        // The second SKU's desc is struck through; the third is a one-time purchase with fixed
        // text.
        assertTrue(undiscounted.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertEquals("一次购买 永久使用", skuItem(vip, 2).findViewById<TextView>(R.id.desc)!!.text.toString())
        // For the first SKU the button shows its price, the badge stays hidden, and the agreement
        // names both VIP agreements with a renewal of 128.00 per year.
        assertEquals("立即开通 ￥98.00", vip.text(R.id.payBtn))
        assertEquals(View.GONE, vip.view<View>(R.id.payBtnBadge).visibility)
        assertEquals("我已阅读并同意《会员服务协议》和《自动续费服务协议》，到期后按128.00元/年自动续费，可随时取消", vip.text(R.id.agreeCheck))

        // Switching to WeChat and choosing position 1 changes the button to a trial price of 1.00
        // and the renewal to 18.00 per month.
        vip.view<View>(R.id.wechat).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(vip.view<View>(R.id.wechat).isSelected)
        skuItem(vip, 1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(skuItem(vip, 1).isSelected)
        assertEquals("立即试用 ￥1.00", vip.text(R.id.payBtn))
        assertTrue(vip.text(R.id.agreeCheck).endsWith("到期后按18.00元/月自动续费，可随时取消"))
        // The one-time SKU swaps the agreement text for the user agreement and privacy policy,
        // with no renewal.
        skuItem(vip, 2).performClick()
        assertEquals("我已阅读并同意《用户协议》和《隐私政策》", vip.text(R.id.agreeCheck))

        // A pay type with fewer SKUs than the chosen position selects its first one.
        server!!.stop()
        // Reopens with the shipped list minus the line containing ali_lifetime, so Alipay has two
        // SKUs while position 2 is chosen under WeChat.
        val fewer = open(File("stubs/payserver/skus.json").readLines().filterNot { "ali_lifetime" in it }.joinToString("\n"))
        fewer.view<View>(R.id.wechat).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        skuItem(fewer, 2).performClick()
        fewer.view<View>(R.id.alipay).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(skuItem(fewer, 0).isSelected)
        assertEquals("立即开通 ￥98.00", fewer.text(R.id.payBtn))
    }

    @Test
    fun couponModeTicksBadgeAndCountdown() {
        // With two SKUs per pay type, the list and pay-type buttons are hidden and a coupon check
        // box picks between the two SKUs.
        val vip = open(COUPON_SKUS)
        assertEquals(View.GONE, vip.view<View>(R.id.recyclerView).visibility)
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.alipay, R.id.wechat).map { vip.view<View>(it).visibility })
        // The badge is drawn above the button because its z is higher.
        assertTrue(vip.view<View>(R.id.payBtnBadge).z > vip.view<View>(R.id.payBtn).z)
        val coupon = vip.view<CheckBox>(R.id.couponCheck)
        assertTrue(coupon.isChecked)
        assertEquals("立即开通", vip.text(R.id.payBtn))
        // Checked, the coupon uses the 68.00 SKU over 12 periods: 68 / 12 = 5.666…, shown as 5.67.
        // Unchecked, it uses 98.00: 98 / 12 = 8.166…, shown as 8.17. The renewal shows the 128.00
        // discount field per year.
        assertEquals("低至5.67元", vip.text(R.id.payBtnBadge))
        coupon.isChecked = false
        assertEquals("低至8.17元", vip.text(R.id.payBtnBadge))
        assertTrue(vip.text(R.id.agreeCheck).endsWith("到期后按128.00元/年自动续费，可随时取消"))

        fun countdown() = listOf(R.id.hourText, R.id.minuteText, R.id.secondText, R.id.millisText).joinToString(":") { vip.text(it) }
        // A fresh start shows 01:23:59:59, and one second of main-looper time later 01:23:59:58.
        assertEquals("01:23:59:59", countdown())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("01:23:59:58", countdown())
        // The first open saves the current time as the coupon start.
        assertTrue(System.currentTimeMillis() - AppPrefs.couponStartTime < 10_000)
    }

    @Test
    fun couponCountdownKeepsItsStartAcrossLaunchesUntilExpired() {
        val start = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(47)
        AppPrefs.couponStartTime = start
        val vip = open(COUPON_SKUS)
        // Started 47 hours ago, the first two fields read 00, and the saved start isn't replaced.
        assertEquals("00", vip.text(R.id.hourText))
        assertEquals("00", vip.text(R.id.minuteText))
        assertEquals(start, AppPrefs.couponStartTime)

        // Started 50 hours ago, the countdown has run out, so the next launch restarts it: the
        // first field is back at 01 and the saved start is the current time.
        AppPrefs.couponStartTime = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(50)
        val again = launchVip().get()
        waitFor { again.text(R.id.payBtn).isNotEmpty() }
        assertEquals("01", again.text(R.id.hourText))
        assertTrue(System.currentTimeMillis() - AppPrefs.couponStartTime < 10_000)
    }

    @Test
    fun payWithoutAgreementOnlyToasts() {
        val vip = open()
        val agree = vip.view<CheckBox>(R.id.agreeCheck)
        // The agreement box starts checked; when it is unchecked, paying only shows a toast and
        // the button stays enabled, so no order starts.
        assertTrue(agree.isChecked)
        agree.isChecked = false
        vip.view<View>(R.id.payBtn).performClick()
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast())
        assertTrue(vip.view<View>(R.id.payBtn).isEnabled)
    }

    @Test
    fun agreementLinksOpenTheirPages() {
        val vip = open()
        // Clicks each ClickableSpan in the agreement text and collects the title and url of the
        // WebViewActivity intent each one starts.
        fun links(): List<Pair<String?, String?>> {
            val text = vip.view<TextView>(R.id.agreeCheck).text as Spanned
            return text.getSpans(0, text.length, ClickableSpan::class.java).map { span ->
                span.onClick(vip.view(R.id.agreeCheck))
                val intent = shadowOf(vip).nextStartedActivity
                assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
                intent.getStringExtra("title") to intent.getStringExtra("url")
            }
        }
        assertEquals(
            listOf("会员服务协议" to "https://example.com/vip/terms", "自动续费服务协议" to "https://example.com/vip/subscribe"),
            links()
        )
        // After the one-time SKU is chosen, the links change to the user agreement and privacy
        // policy.
        skuItem(vip, 2).performClick()
        assertEquals(
            listOf("用户协议" to "https://example.com/agreement", "隐私政策" to "https://example.com/privacy"),
            links()
        )
        // Opening link pages doesn't close the VIP screen.
        assertFalse(vip.isFinishing)
    }
}
