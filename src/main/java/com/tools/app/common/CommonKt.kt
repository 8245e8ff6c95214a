/*
 * Collects app-wide helpers for formatting durations, file sizes and SKU prices, copying to the
 * clipboard, gating storage permission and VIP features, reading shared URIs from intents, and
 * opening web pages from string resources. Speech playback for saved records and translations
 * reuses a stored audio path when its file exists; otherwise it fetches speech, saves the new path
 * to the database and then plays it. Shared state sits in AppPrefs counters and the private
 * reportInitialized flag, which lets analytics start only once per process.
 */
package com.tools.app.common

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.`fun`.report.sdk.FunReportSdk
import com.tools.app.App
import com.tools.app.PermissionTool
import com.tools.app.WebViewActivity
import com.tools.app.audio.AudioHelper
import com.tools.app.audio.TtsPlayer
import com.tools.app.base.AppPrefs
import com.tools.app.db.AppDatabase
import com.tools.app.db.TextRecord
import com.tools.app.db.Translate
import com.tools.app.ui.VipActivity
import com.tools.app.utils.AssetUtils
import com.tools.pay.PaySdk
import com.wenx.translation.tool.R
import org.json.JSONObject
import model.Sku
import z3.StatsHelper

/**
 * Splits whole seconds into day, hour, minute and second fields. For example, 90061000 ms is 90061
 * s: 1 day, 3661 s left gives 1 hour, 61 s left gives 1 minute, and 1 second.
 */
fun splitDuration(durationMs: Long): LongArray {
    val seconds = durationMs / 1000
    val day = seconds / (24 * 60 * 60)
    val hr = (seconds % (24 * 60 * 60)) / (60 * 60)
    val min = (seconds % (60 * 60)) / 60
    val second = seconds % 60
    return longArrayOf(day, hr, min, second)
}

fun copyText(text: String) {
    (App.instance().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.let {
        it.setPrimaryClip(ClipData.newPlainText("copy", text))
        // The toast only shows if the clipboard service was obtained.
        toast(R.string.copy_success)
    }
}

fun copyTextWithLabel(context: Context, content: String, label: String = "content", toast: String = "") {
    (context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.let {
        it.setPrimaryClip(ClipData.newPlainText(label, content))
        // An empty toast argument falls back to the default copy-success string.
        toastText(toast.ifEmpty { context.getString(R.string.copy_success) }, yOffset = 0)
    }
}

fun Sku.formatUnitPrice(): String {
    // Period type 4 always shows a fixed unit price, whatever its amount.
    if (this.periodType == 4) {
        return "0.01"
    }
    // The amount is divided by 100 and then by count, so amount 3000 with count 12 gives 2.5. Any
    // result below 0.01 is raised to 0.01.
    return moneyFormat.format((amount / 100.0 / count).coerceAtLeast(0.01))
}

fun Sku.productDescription(): String {
    external?.takeIf { it.isNotEmpty() }?.let {
        try {
            // A missing "sku_desp" key yields an empty string, and so does invalid JSON through
            // the catch.
            return JSONObject(it).optString("sku_desp")
        } catch (_: Exception) {
            return ""
        }
    }
    // Used only when external is null or empty.
    return "¥" + formatPrice(price)
}

fun Sku.formatPeriodUnit(): String {
    // Codes 0, 1, 2 and 5 map to year, quarter, month and week. Any other code gives an empty
    // string.
    return when (periodType) {
        0 -> "年"
        1 -> "季度"
        2 -> "月"
        5 -> "周"
        else -> ""
    }
}

fun ensureWriteStoragePermission(activity: FragmentActivity, callback: () -> Unit) {
    // From Android 10 on, the callback runs without a request. Below it, the callback runs only
    // once the permission is held or granted; a denial shows a toast instead.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        if (PermissionTool.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            callback()
        } else {
            PermissionTool.request(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, activity.getString(R.string.permission_apply_external_storage), {
                callback()
            }) {
                toast(R.string.plz_grant_storage)
            }
        }
    } else {
        callback()
    }
}

fun formatFileSize(size: Long): String {
    // For example, 1023 gives "1023B" and 1536 gives "1.50KB".
    if (size < 1024) {
        return "${size}B"
    }
    if (size < 1024 * 1024) {
        return "${"%.2f".format(size * 1f / 1024)}KB"
    }
    return "${"%.2f".format(size * 1f / (1024 * 1024))}MB"
}

fun Intent.extractUris(): List<Uri> {
    // The LinkedHashSet keeps the data URI first, then clip items in order, and drops duplicates.
    val uris = LinkedHashSet<Uri>()
    data?.let(uris::add)
    val clip = clipData
    if (clip == null && uris.isEmpty()) return emptyList()
    clip?.let { cd ->
        for (i in 0 until cd.itemCount) {
            val item = cd.getItemAt(i)
            item.uri?.let(uris::add)
        }
    }
    return ArrayList(uris)
}

/**
 * Speakable means it has cached audio, or its language is Chinese or English, which loadSpeech is
 * asked to synthesise.
 */
fun TextRecord.isSpeakableTextRecord(): Boolean =
    audioPath.isNotEmpty() || language == "zh" || language == "en"

fun Translate.isSpeakableTranslate(): Boolean =
    audioPath.isNotEmpty() || language == "zh" || language == "en"

fun TextRecord.speakTextRecord(onStart: () -> Unit, onEnd: () -> Unit) {
    if (!isSpeakableTextRecord()) return
    // When no cached file exists, speech is loaded. The new path is written to the record and
    // persisted before playback, so the next call can reuse the file. An empty result plays
    // nothing, and neither callback runs.
    if (AssetUtils.exists(audioPath)) {
        TtsPlayer.play(audioPath, onStart, onEnd)
    } else {
        AudioHelper.loadSpeech(text, language) {
            if (it.isNotEmpty()) {
                audioPath = it
                AppDatabase.getInstance().textRecordDao().update(this)
                TtsPlayer.play(it, onStart, onEnd)
            }
        }
    }
}

fun Translate.speakTranslate(onStart: () -> Unit, onEnd: () -> Unit) {
    if (!isSpeakableTranslate()) return
    if (AssetUtils.exists(audioPath)) {
        TtsPlayer.play(audioPath, onStart, onEnd)
    } else {
        // Same flow as speakTextRecord, but it persists through the translate DAO.
        AudioHelper.loadSpeech(text, language) {
            if (it.isNotEmpty()) {
                audioPath = it
                AppDatabase.getInstance().translateDao().update(this)
                TtsPlayer.play(it, onStart, onEnd)
            }
        }
    }
}

/**
 * Adding 0.5 rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 + 0.5 =
 * 28.
 */
fun dpToPx(dp: Int) = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun screenWidth(context: Context) = context.resources.displayMetrics.widthPixels

// Pads single-digit values with a leading zero
fun twoDigits(number: Long): String = if (number < 10L) "0$number" else number.toString()

/**
 * Returns true when the caller may go ahead at once; callback then gets false. Otherwise it opens
 * VipActivity and returns false, and callback gets true when VipActivity invokes its completion.
 * The callback is noinline because it is captured in that lambda.
 */
inline fun checkVipThen(context: Context, noinline callback: ((ok: Boolean) -> Unit)?): Boolean {
    if (!PaySdk.isVip() && !isPromotionChannelLimited()) {
        // 非会员则弹出开底充值拉起
        VipActivity.start(context) {
            callback?.invoke(true)
        }
        return false
    }
    callback?.invoke(false)
    return true
}


/**
 * Each open* helper passes a title and a URL, both from string resources, to WebViewActivity.
 */
fun openTranslationMore(context: Context) {
    WebViewActivity.start(
        context,
        context.getString(R.string.doc_trans_more_title),
        context.getString(R.string.doc_trans_more_url)
    )
}

fun openUserFeedback(context: Context) {
    WebViewActivity.start(
        context,
        context.getString(R.string.user_feedback),
        context.getString(R.string.feedback_url)
    )
}

fun openPrivacyPolicy(context: Context) {
    WebViewActivity.start(
        context,
        context.getString(R.string.privacy),
        context.getString(R.string.privacy_policy_url)
    )
}

fun openUserAgreement(context: Context) {
    WebViewActivity.start(
        context,
        context.getString(R.string.terms),
        context.getString(R.string.user_agreement_url)
    )
}

fun openVipSubscribe(context: Context) {
    WebViewActivity.start(
        context,
        context.getString(R.string.vip_subscribe_text),
        context.getString(R.string.vip_subscribe_url)
    )
}

fun openVipTerms(context: Context) {
    WebViewActivity.start(
        context,
        context.getString(R.string.vip_terms_text),
        context.getString(R.string.vip_terms_url)
    )
}

fun isQqPromotion(): Boolean =
    "qq" == "promotion" && !isVipOrReportBlocked

fun isXiaomiPromotion(): Boolean =
    "xiaomi" == "promotion"

fun isVivoPromotion(): Boolean =
    "vivo" == "promotion"

fun isVivoPromotionOutsideVip(): Boolean =
    isVivoPromotion() && !isVipOrReportBlocked

/**
 * isPromotionChannelLimited compares the launch count raised by bumpLaunchCount against this
 * value.
 */
private const val promotionLaunchThreshold = 3

fun isPromotionChannel(): Boolean =
    ("promotion" in arrayOf(
        "huawei",
        "xiaomi",
        "ks",
        "oppo",
        "qq"
    )) && !isVipOrReportBlocked

fun isPromotionChannelLimited(): Boolean =
    ("promotion" in arrayOf(
        "huawei",
        "xiaomi",
        "oppo",
        "qq",
        "baidu"
    )) && !isVipOrReportBlocked && AppPrefs.launchCount < promotionLaunchThreshold

fun bumpLaunchCount() {
    AppPrefs.launchCount = AppPrefs.launchCount + 1
}

fun isPromotionChannelWithVivo(): Boolean =
    ("promotion" in arrayOf(
        "huawei",
        "xiaomi",
        "vivo",
        "oppo",
        "qq"
    )) && !isVipOrReportBlocked

fun isWenxBuild(): Boolean =
    "kaoLaFanYiJun" == "wenXinFanYiJun" && isPromotionChannelLimited()

/**
 * Recomputed on every read. True if either the report SDK or the stored preference reports a
 * restriction.
 */
val isVipOrReportBlocked: Boolean
    get() = FunReportSdk.getInstance().isRestricted() || AppPrefs.isRestricted

/**
 * Each read has a side effect: it returns the stored count and then saves count + 1. A stored 5
 * returns 5 and leaves 6.
 */
val nextUsageCount: Long
    get() {
        val count = AppPrefs.usageCount
        AppPrefs.usageCount = count + 1
        return count
    }

/**
 * Any unlisted code falls back to the auto-detect label.
 */
fun languageDisplayName(lang: String): String =
    when (lang) {
        "zh" -> "中文"
        "jp" -> "日语"
        "kor" -> "韩语"
        "en" -> "英语"
        "de" -> "德语"
        "it" -> "意大利语"
        "spa" -> "西班牙"
        "ru" -> "俄语"
        "fra" -> "法语"
        "rom" -> "罗马尼亚语"
        "swe" -> "瑞典语"
        "may" -> "马来语"
        "id" -> "印尼语"
        "hu" -> "匈牙利语"
        "pt" -> "葡萄牙语"
        "nl" -> "荷兰语"
        "pl" -> "波兰语"
        "dan" -> "丹麦语"
        "el" -> "希腊语"
        "tr" -> "土耳其语"
        else -> "自动检测"
    }

/**
 * Runs report init, StatsHelper init and report start in that order, and only on the first call.
 * end is invoked whether or not init ran.
 */
fun initReportOnce(end: (() -> Unit)? = null) {
    if (reportInitialized) {
        end?.invoke()
        return
    }
    FunReportSdk.getInstance().init()
    StatsHelper.init()
    FunReportSdk.getInstance().start()
    reportInitialized = true
    end?.invoke()
}

/**
 * Lives for the process, so each new process runs initialization again.
 */
private var reportInitialized = false
