/*
 * Robolectric tests of the app's start routing, home pages, report setup, clipboard and permission
 * helpers, and pure formatting rules. Each test builds activities with Robolectric controllers and
 * follows the intents they start through shadowOf(...).nextStartedActivity, so navigation is
 * checked without a real system. Shared state lives in AppPrefs and in a static report flag, which
 * resetReportInit clears before the report test. answer() completes a permission request the
 * activity has already made, so it must run after the code under test has asked.
 */
package com.tools.app

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.WebView
import com.`fun`.report.sdk.FunReportSdk
import com.tools.app.base.AppPrefs
import com.tools.app.common.copyText
import com.tools.app.common.copyTextWithLabel
import com.tools.app.common.ensureWriteStoragePermission
import com.tools.app.common.extractUris
import com.tools.app.common.formatFileSize
import com.tools.app.common.formatPeriodUnit
import com.tools.app.common.formatUnitPrice
import com.tools.app.common.initReportOnce
import com.tools.app.common.languageDisplayName
import com.tools.app.common.nextUsageCount
import com.tools.app.common.productDescription
import com.tools.app.common.splitDuration
import com.tools.app.ui.MainActivity
import com.tools.app.ui.VipActivity
import com.wenx.translation.tool.R
import model.Sku
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * A getter, so each use fetches the application Robolectric set up for the current test rather
     * than one cached from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Starts MainActivity with the launcher's ACTION_MAIN/CATEGORY_LAUNCHER intent and takes it
     * through setup() (create, start, resume, visible), so start-up routing runs as on a real
     * launch.
     */
    private fun launch(): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * Completes the activity's last permission request with one result. It first asserts the
     * request asked for exactly this one permission, so a call made while the code asked for
     * something else fails here.
     */
    private fun answer(activity: android.app.Activity, permission: String, result: Int) {
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(permission), request.requestedPermissions)
        // Only a grant changes the shadow application's permission state, so later permission
        // checks see it; a denial leaves the permission ungranted.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(permission)
        // As the system answers: this also ends the activity's pending request.
        val data = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(result))
        // Calls the hidden Activity method by reflection with the request code the activity itself
        // used, so its result handler sees a matching code.
        ReflectionHelpers.callInstanceMethod<Any>(
            activity, "dispatchRequestPermissionsResult",
            ClassParameter.from(Int::class.java, request.requestCode), ClassParameter.from(Intent::class.java, data)
        )
    }

    /**
     * Clears the top-level flag behind initReportOnce through the Kotlin file class of the common
     * helpers, so the next call behaves as a first one whatever earlier tests in this JVM did.
     */
    private fun resetReportInit() {
        ReflectionHelpers.setStaticField(Class.forName("com.tools.app.common.CommonKtKt"), "reportInitialized", false)
    }

    @Test
    fun launchShowsVipAsRootAndBackOpensMainWithItsPages() {
        // For a non-VIP user, MainActivity finishes at once and hands over to the VIP screen.
        val main = launch()
        assertTrue(main.isFinishing)
        val vipIntent = shadowOf(main).nextStartedActivity
        assertEquals(VipActivity::class.java.name, vipIntent.component!!.className)
        val vip = Robolectric.buildActivity(VipActivity::class.java, vipIntent).setup().get()
        // Leaving the VIP screen opens MainActivity again, and this time it stays open, so the
        // home screen is reached only through the VIP screen.
        vip.onBackPressed()
        assertTrue(vip.isFinishing)
        val home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(vip).nextStartedActivity).setup().get()
        assertFalse(home.isFinishing)

        // Each home button id paired with the title and URL that the page intent it starts must
        // carry.
        val pages = listOf(
            R.id.translationMore to ("更多翻译" to "https://example.com/translation/more"),
            R.id.feedback to ("用户反馈" to "https://example.com/feedback"),
            R.id.privacy to ("隐私政策" to "https://example.com/privacy"),
            R.id.agreement to ("用户协议" to "https://example.com/agreement")
        )
        // Keeps the last page intent, the agreement one, so a WebViewActivity can be opened from
        // it after the loop.
        var page: Intent? = null
        for ((id, titleAndUrl) in pages) {
            home.view<View>(id).performClick()
            page = shadowOf(home).nextStartedActivity
            assertEquals(titleAndUrl, page.getStringExtra("title") to page.getStringExtra("url"))
        }
        // The web screen shows the title extra in its header and loads the url extra into its
        // WebView; its back button finishes it.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        assertEquals("用户协议", web.text(R.id.title))
        assertEquals("https://example.com/agreement", shadowOf(web.view<WebView>(R.id.webView)).lastLoadedUrl)
        web.view<View>(R.id.back).performClick()
        assertTrue(web.isFinishing)

        // The home screen's VIP entry reopens the VIP screen.
        home.view<View>(R.id.openVip).performClick()
        assertEquals(VipActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun launchOfVipUserShowsMainAndLaunchesAreCounted() {
        // The launch count already reads 1 before this test builds any activity, so it was counted
        // before launch() ran.
        assertEquals(1, AppPrefs.launchCount)
        // Writes the VIP flag straight into the pay SDK's preferences file; with it set,
        // MainActivity doesn't forward and stays open.
        app.getSharedPreferences("pay_sdk", 0).edit().putBoolean("isVip", true).commit()
        assertFalse(launch().isFinishing)
    }

    @Test
    fun vipScreenReportsAndInitialisesReportAfterPhonePermission() {
        resetReportInit()
        // The report SDK's single instance keeps events and its init count across tests, so events
        // are cleared and the init count is taken as a baseline.
        val sdk = FunReportSdk.getInstance()
        sdk.events.clear()
        val initialised = sdk.initCount
        assertTrue(AppPrefs.isNewUser)
        // Opening the VIP screen records one event, clears the new-user flag and toasts why device
        // information is read, but report setup waits for the phone-state permission answer.
        val vip = launchVip().get()
        assertEquals(listOf("d_y"), sdk.events)
        assertFalse(AppPrefs.isNewUser)
        assertEquals("读取设备信息用于统计分析", ShadowToast.getTextOfLatestToast())
        assertEquals(initialised, sdk.initCount)
        // Even a denied permission completes setup: the init count rises by one.
        answer(vip, Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_DENIED)
        assertEquals(initialised + 1, sdk.initCount)

        var ended = false
        // Once setup is done, initReportOnce runs its callback at once and doesn't initialise
        // again.
        initReportOnce { ended = true }
        assertTrue(ended)
        assertEquals(initialised + 1, sdk.initCount)
        // A second VIP screen adds only another event.
        launchVip()
        assertEquals(listOf("d_y", "d_y"), sdk.events)

        // With the flag reset, initReportOnce still ends by running its callback.
        resetReportInit()
        var endedFirst = false
        initReportOnce { endedFirst = true }
        assertTrue(endedFirst)
    }

    @Test
    fun copyTextPutsTextOnClipboardAndToasts() {
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        // copyText needs no context and uses a default toast.
        copyText("你好")
        assertEquals("你好", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        // Label and toast can be given; if the toast is omitted, it falls back to the same default
        // text as copyText.
        copyTextWithLabel(app, "hello", label = "word", toast = "已复制单词")
        assertEquals("word", clipboard.primaryClipDescription!!.label)
        assertEquals("hello", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("已复制单词", ShadowToast.getTextOfLatestToast())
        copyTextWithLabel(app, "again")
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun writeStoragePermissionIsAskedBelowQAndCallbackRunsOnlyWhenGranted() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var runs = 0
        // At this test's SDK level (VANILLA_ICE_CREAM, which the finally block restores), nothing
        // is asked and the callback runs at once.
        ensureWriteStoragePermission(activity) { runs++ }
        assertEquals(1, runs)
        // Below Q the write-storage permission applies, so SDK_INT is lowered to P by reflection;
        // finally puts it back for later tests in this JVM.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try {
            val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
            ensureWriteStoragePermission(activity) { runs++ }
            // The app first explains with a toast, then asks.
            assertEquals("保存文件需要存储权限", ShadowToast.getTextOfLatestToast())
            // A denial shows a second toast and the callback doesn't run.
            answer(activity, permission, PackageManager.PERMISSION_DENIED)
            assertEquals(1, runs)
            assertEquals("请授予存储权限", ShadowToast.getTextOfLatestToast())
            // Asking again and granting runs the callback once.
            ensureWriteStoragePermission(activity) { runs++ }
            answer(activity, permission, PackageManager.PERMISSION_GRANTED)
            assertEquals(2, runs)
            // Once the permission is granted, the callback runs straight away and answer() isn't
            // needed.
            ensureWriteStoragePermission(activity) { runs++ }
            assertEquals(3, runs)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM)
        }
    }

    @Test
    fun nextUsageCountReturnsStoredCountAndPersistsTheNext() {
        // Each read returns the stored value and stores value + 1: 7 is read and 8 written, then 8
        // is read and 9 written.
        AppPrefs.usageCount = 7
        assertEquals(7L, nextUsageCount)
        assertEquals(8L, nextUsageCount)
        assertEquals(9L, AppPrefs.usageCount)
    }

    @Test
    fun commonRules() {
        // 90,061,999 ms = 86,400,000 (1 day) + 3,600,000 (1 h) + 60,000 (1 min) + 1,000 (1 s) +
        // 999 ms, giving 1 for each of the four fields; leftover milliseconds are dropped, as 999
        // ms alone shows.
        assertArrayEquals(longArrayOf(1, 1, 1, 1), splitDuration(90_061_999))
        assertArrayEquals(longArrayOf(0, 0, 0, 0), splitDuration(999))

        // Below 1024 bytes the size is plain B; 1536 / 1024 = 1.5 gives "1.50KB", and 1024 × 1536
        // bytes is 1.5 MB, again with two decimals.
        assertEquals("1023B", formatFileSize(1023))
        assertEquals("1.50KB", formatFileSize(1536))
        assertEquals("1.50MB", formatFileSize(1024 * 1536))

        // The data URI comes first, then clip items in order; the second copy of a is dropped and
        // the text item, which has no URI, is skipped.
        val a = Uri.parse("content://a")
        val b = Uri.parse("content://b")
        val intent = Intent().setData(a)
        intent.clipData = ClipData.newRawUri("", b).apply {
            addItem(ClipData.Item(a))
            addItem(ClipData.Item("text"))
        }
        assertEquals(listOf(a, b), intent.extractUris())
        // An intent with neither data nor clip gives an empty list, not null.
        assertEquals(emptyList<Uri>(), Intent().extractUris())

        // Known language codes map to display names, and an unknown code falls back to the
        // auto-detect label.
        assertEquals("日语", languageDisplayName("jp"))
        assertEquals("自动检测", languageDisplayName("xx"))
    }

    @Test
    fun priceTexts() {
        // 3000 over a count of 3 is 1000 per period, shown as 10.00, so amounts are in hundredths.
        // 1 over 12 is far below a hundredth yet shows 0.01, and period type 4 gives 0.01 even for
        // 19800.
        assertEquals("10.00", Sku(amount = 3000, count = 3).formatUnitPrice())
        assertEquals("0.01", Sku(amount = 1, count = 12).formatUnitPrice())
        assertEquals("0.01", Sku(periodType = 4, amount = 19800).formatUnitPrice())

        // With no external text, or an empty one, the description is the price after ¥ with two
        // decimals. JSON gives its sku_desp value, and JSON without that key or text that isn't
        // JSON gives an empty string.
        assertEquals("¥18.00", Sku(price = 18.0).productDescription())
        assertEquals("¥18.00", Sku(price = 18.0, external = "").productDescription())
        assertEquals("首月特惠", Sku(price = 18.0, external = """{"sku_desp":"首月特惠"}""").productDescription())
        assertEquals("", Sku(price = 18.0, external = """{"other":1}""").productDescription())
        assertEquals("", Sku(price = 18.0, external = "not json").productDescription())

        // Period types 0, 1, 2 and 5 give the year, quarter, month and week units, and 4 gives
        // none.
        assertEquals(listOf("年", "季度", "月", "周", ""), listOf(0, 1, 2, 5, 4).map { Sku(periodType = it).formatPeriodUnit() })
    }
}
