/*
 * Runs a VIP purchase screen: it loads SKUs from PaySdk, picks either a plain horizontal SKU list
 * (payMode 1) or a coupon layout with a 48-hour countdown (payMode 2), and pays for whichever SKU
 * the current mode selects. The shared state is payChannel, payMode, the loaded skus and
 * couponBinding. Channel taps and list taps go through selectChannel and refreshSkuList, which
 * filter skus by payChannel; updatePayButton then rebuilds the button and agreement text from
 * getSelectedSku. initView must run before initData, because the load coroutine uses the adapter
 * and views wired there. Callers hand in a one-shot completion callback through the static
 * backCallback when they use start.
 */
package com.tools.app.ui

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.`fun`.report.sdk.FunReportSdk
import com.google.gson.annotations.SerializedName
import com.tools.app.AppContext
import com.tools.app.CountDownManager
import com.tools.app.PermissionTool
import com.tools.app.base.AppPrefs
import com.tools.app.base.BaseActivity
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.ParameterizedTypeImpl
import com.tools.app.common.dpToPx
import com.tools.app.common.formatPeriodUnit
import com.tools.app.common.formatPrice
import com.tools.app.common.formatUnitPrice
import com.tools.app.common.gson
import com.tools.app.common.initReportOnce
import com.tools.app.common.isPromotionChannel
import com.tools.app.common.isPromotionChannelWithVivo
import com.tools.app.common.isVivoPromotionOutsideVip
import com.tools.app.common.openPrivacyPolicy
import com.tools.app.common.openUserAgreement
import com.tools.app.common.openVipSubscribe
import com.tools.app.common.openVipTerms
import com.tools.app.common.productDescription
import com.tools.app.common.setCornerRadius
import com.tools.app.common.splitDuration
import com.tools.app.common.toast
import com.tools.app.common.toastText
import com.tools.app.common.twoDigits
import com.tools.app.request.UserManager
import com.tools.app.ui.dialog.AuthDialog
import com.tools.app.utils.AssetUtils
import com.tools.app.utils.SpanUtils
import com.tools.pay.PaySdk
import com.tools.pay.ui.VipAccountDialog
import com.wenx.translation.tool.R
import databinding.ActivityVipBinding
import databinding.ItemCommentBinding
import databinding.ItemSkuBinding
import databinding.ViewCouponBinding
import kotlinx.coroutines.launch
import model.Sku
import shape.ShapeBuilder
import java.util.concurrent.TimeUnit

class VipActivity : BaseActivity() {
    /**
     * Inflated on first access, which is setContentView in onCreate. initView and the coupon stub
     * both work on this same instance.
     */
    private val binding: ActivityVipBinding by lazy {
        ActivityVipBinding.inflate(layoutInflater)
    }
    /**
     * A single adapter instance, so getSelectedSku in payMode 1 reads the same selection the list
     * shows. setSkus replaces its contents instead of replacing the adapter.
     */
    private val skuAdapter = SkuAdapter()
    /**
     * True only when launched through startAsRoot. In that case onBackPressed starts MainActivity
     * before the normal back handling.
     */
    private val isRoot: Boolean by lazy { intent.getBooleanExtra("isRoot", false) }

    // 支付方式 1: 支付宝 0: 微信
    private var payChannel = 1

    // 0: 未加载 1: 普通样式 2: 优惠券样式
    private var payMode = 0

    /**
     * Holds every loaded SKU for both payment types. refreshSkuList and the coupon branch of
     * getSelectedSku filter it by payChannel and never change it in place.
     */
    private val skus = mutableListOf<Sku>()

    /**
     * In payMode 2 the coupon checkbox decides, not a tapped item. The current channel's SKUs are
     * sorted by ascending price; a checked coupon takes the cheapest and an unchecked one the
     * dearest. Example: prices 30 and 68 give 30 with the coupon on and 68 with it off. Modes 0
     * and 1 defer to the adapter. Either path yields null when no SKU matches.
     */
    private fun getSelectedSku(): Sku? {
        return when (payMode) {
            2 -> {
                val items = skus.filter { it.type == payChannel }
                    .sortedWith(compareBy { it.price })
                // A null couponBinding counts as unchecked, so the dearer SKU would be picked.
                val couponSelected = couponBinding?.couponCheck?.isChecked == true
                if (couponSelected) {
                    items.firstOrNull()
                } else {
                    items.lastOrNull()
                }
            }

            else -> {
                skuAdapter.getSelectedItem()
            }
        }
    }

    /**
     * Starts two coroutines on lifecycleScope, so both are cancelled with the activity. The first
     * loads SKUs and chooses the layout. The second only prefetches, and its result is not used
     * here.
     */
    private fun initData() {

        lifecycleScope.launch {
            // A null result is treated as no SKUs. That leads to payMode 1 with both channel
            // buttons hidden.
            val loadedSkus = PaySdk.loadSkus() ?: emptyList()
            val wxList = loadedSkus.filter { it.type == 0 }
            val aliList = loadedSkus.filter { it.type == 1 }
            // Coupon style needs every non-empty payment type to have exactly two SKUs with the
            // same period type. Three SKUs, or two with different period types, fall back to the
            // plain list. No SKUs at all also gives the plain list.
            val hasCouple = if (wxList.isNotEmpty() && aliList.isNotEmpty()) {
                val hasWxCouple = wxList.size == 2 && wxList[0].periodType == wxList[1].periodType
                val hasAliCouple = aliList.size == 2 && aliList[0].periodType == aliList[1].periodType
                hasWxCouple && hasAliCouple
            } else if (wxList.isNotEmpty()) {
                wxList.size == 2 && wxList[0].periodType == wxList[1].periodType
            } else if (aliList.isNotEmpty()) {
                aliList.size == 2 && aliList[0].periodType == aliList[1].periodType
            } else {
                false
            }
            // Example: two type-0 SKUs with periodType 2 and none of type 1 give payMode 2. A
            // third type-0 SKU drops it to 1.
            payMode = if (hasCouple) 2 else 1
            // The coupon stub must be inflated first, because showPayChannels, selectChannel and
            // getSelectedSku all read couponBinding, which stays null until initCouponStyle
            // finishes.
            if (payMode == 2) {
                initCouponStyle()
            }
            skus.clear()
            skus.addAll(loadedSkus)
            // Must precede refreshSkuList, since it sets payChannel, and payChannel decides which
            // SKUs the list and the button show.
            showPayChannels(aliList.isNotEmpty(), wxList.isNotEmpty())
            refreshSkuList()
        }
        lifecycleScope.launch {
            PaySdk.prefetchSkus()
        }
    }

    private fun initView() {
        PaySdk.bindButton(binding.payBtn)
        // On promotion channels the box starts unticked, so startPay is blocked until the user
        // ticks it.
        binding.agreeCheck.isChecked = !isPromotionChannel()
        // A null sku gives the user-agreement and privacy-policy links. updatePayButton later
        // rebuilds this text for the selected SKU.
        binding.agreeCheck.text = buildAgreementSpan(null).build()
        binding.back.setOnClickListener { onBackPressed() }
        binding.vipAccount.setOnClickListener {
            // The dialog reports true when an existing VIP account was found. That is handled like
            // a payment: the stored callback runs and the screen closes.
            VipAccountDialog(this) {
                if (it) {
                    toast(R.string.pay_sdk_welcome_vip)
                    runCallbackAndExit()
                } else {
                    toast(R.string.pay_sdk_failed_to_find_account)
                }
            }.show()
        }
        // Spaces three 110dp cards across the screen width minus 26dp, and splits the leftover
        // into six gaps, one on each side of each card. Example: 1080px at density 3 gives 1080 −
        // 78 = 1002, and (1002 − 990) / 6 = 2px per side.
        val screenWidth = resources.displayMetrics.widthPixels
        val padding = dpToPx(26)
        val decorationWidth = screenWidth - padding
        val skuItemWidth = dpToPx(110)
        val decorationLength = (decorationWidth - skuItemWidth * 3) / 6
        val decoration = MarginDecoration(decorationLength)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@VipActivity, RecyclerView.HORIZONTAL, false)
            addItemDecoration(decoration)
            adapter = skuAdapter
        }
        binding.commentList.apply {
            layoutManager = LinearLayoutManager(this@VipActivity)
            adapter = CommentAdapter()
        }
        binding.alipay.setCornerRadius(5f)
        // Switching channel keeps the adapter's selectedIndex when it is still in range for the
        // new list.
        binding.alipay.setOnClickListener {
            selectChannel(1)
            refreshSkuList()
        }
        binding.wechat.setCornerRadius(5f)
        binding.wechat.setOnClickListener {
            selectChannel(0)
            refreshSkuList()
        }
        binding.payBtn.setOnClickListener { startPay() }
        // The listener is static on PayBannerFragment, which is why onDestroy clears it. The
        // indicator matching the page gets the selected drawable and the other three the normal
        // one. A missing drawable returns early and leaves all four unchanged.
        PayBannerFragment.bannerListener = object : PayBannerFragment.Companion.BannerListener {
            override fun onPageSelected(position: Int) {
                val activeIndicator = getDrawable(R.drawable.ic_indicator_selected) ?: return
                val normalIndicator = getDrawable(R.drawable.ic_indicator_normal) ?: return
                val indicators = listOf(
                    binding.indicator0,
                    binding.indicator1,
                    binding.indicator2,
                    binding.indicator3
                )
                indicators.forEachIndexed { index, indicator ->
                    if (index == position) {
                        indicator.background = activeIndicator
                    } else {
                        indicator.background = normalIndicator
                    }
                }
            }
        }
        // Four fixed pages, each told its position through the "index" argument. The count matches
        // the four indicator views.
        binding.banner.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 4
            override fun createFragment(position: Int): Fragment {
                return PayBannerFragment().apply {
                    arguments = Bundle().apply {
                        putInt("index", position)
                    }
                }
            }
        }
        // This pager callback sets isSelected on the same four indicators, separately from the
        // fragment listener above.
        val indicators = listOf(binding.indicator0, binding.indicator1, binding.indicator2, binding.indicator3)
        binding.banner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                indicators.forEachIndexed { index, indicator ->
                    indicator.isSelected = index == position
                }
            }
        })
    }

    /**
     * Checks run in order: an SKU must be selected, the agreement ticked, and, where requiresAuth
     * holds, AuthDialog is shown instead. Any failure returns without paying. The first event is
     * reported on every tap, even when a check then fails.
     */
    private fun startPay() {
        FunReportSdk.getInstance().onEvent("d_y_b")
        val sku = getSelectedSku() ?: return
        if (!binding.agreeCheck.isChecked) {
            val tip = getString(R.string.plz_agree_pay_user_agreement)
            toastText(tip)
            // Shakes the checkbox sideways for 500 ms and ends back at offset 0.
            ObjectAnimator.ofFloat(
                binding.agreeCheck,
                View.TRANSLATION_X, -30f, 30f, -30f, 30f, 0f
            ).apply {
                duration = 500
                start()
            }
            return
        }
        if (requiresAuth()) {
            val dialog = AuthDialog(this)
            dialog.show()
            return
        }
        // Only success is handled here. It reports events for the paid SKU, runs the stored
        // callback and closes the screen.
        PaySdk.pay(this, sku, onSuccess = {
            toast(R.string.pay_sdk_pay_success)
            reportSkuEvents(it)
            runCallbackAndExit()
        })
    }

    /**
     * Called after list refreshes, item taps and coupon toggles. Mode 1 puts the price in the
     * button, with trial wording for trial SKUs. Mode 2 keeps the plain label and shows the unit
     * price in the badge. With no SKU the label resets and the agreement text is left as it was.
     */
    private fun updatePayButton() {
        val sku = getSelectedSku() ?: run {
            binding.payBtn.setText(R.string.pay_vip_now)
            return
        }
        if (payMode == 1) {
            val tip = if (sku.isTrial) R.string.pay_vip_trial_now else R.string.pay_vip_now_money
            val span = SpanUtils.with(binding.payBtn)
                .append(getString(tip))
                .append(formatPrice(sku.price))
                .setFontSize(22, true)
                .build()
            binding.payBtn.text = span
            binding.payBtnBadge.visibility = View.GONE
        } else if (payMode == 2) {
            binding.payBtnBadge.visibility = View.VISIBLE
            binding.payBtnBadge.text = getString(R.string.pay_btn_badge_text, sku.formatUnitPrice())
            binding.payBtn.setText(R.string.pay_vip_now)
        }
        val span = buildAgreementSpan(sku)
        // SKUs with subscribeType 2 get an extra sentence built from sku.discount and the period
        // unit. All others get only the two links.
        if (sku.subscribeType == 2) {
            span.append(getString(R.string.vip_check_tip_part3))
                .append(formatPrice(sku.discount))
                .append(getString(R.string.vip_check_tip_part4))
                .append(sku.formatPeriodUnit())
                .append(getString(R.string.vip_check_tip_part5))
        }
        binding.agreeCheck.text = span.build()
    }

    /**
     * Clears the static callback after the call, so it runs at most once even when another exit
     * path follows.
     */
    private fun runCallbackAndExit() {
        backCallback?.let { it() }
        backCallback = null
        onBackPressed()
    }

    /**
     * Always reports the generic event plus one for the payment type. Period events fire only for
     * period types 5, 2, 1, 0 and 4; any other period type gets no period event.
     */
    private fun reportSkuEvents(sku: Sku) {
        // Type and period checks are independent, so one SKU sends up to four events. Example:
        // type 0 with periodType 2 sends z_f, wx_z_f, y_z_f and wx_y_z_f.
        val isPayWithWx = sku.type == 0
        val isPayWithAli = sku.type == 1
        val isWeekly = sku.periodType == 5
        val isMonthly = sku.periodType == 2
        val isQuarterly = sku.periodType == 1
        val isYearly = sku.periodType == 0
        val isLifetime = sku.periodType == 4
        FunReportSdk.getInstance().onEvent("z_f")
        if (isPayWithWx) {
            FunReportSdk.getInstance().onEvent("wx_z_f")
        }
        if (isPayWithAli) {
            FunReportSdk.getInstance().onEvent("zfb_z_f")
        }
        if (isWeekly) {
            FunReportSdk.getInstance().onEvent("z_z_f")
            if (isPayWithWx) {
                FunReportSdk.getInstance().onEvent("wx_z_z_f")
            }
            if (isPayWithAli) {
                FunReportSdk.getInstance().onEvent("zfb_z_z_f")
            }
        }
        if (isMonthly) {
            FunReportSdk.getInstance().onEvent("y_z_f")
            if (isPayWithWx) {
                FunReportSdk.getInstance().onEvent("wx_y_z_f")
            }
            if (isPayWithAli) {
                FunReportSdk.getInstance().onEvent("zfb_y_z_f")
            }
        }
        if (isQuarterly) {
            FunReportSdk.getInstance().onEvent("j_z_f")
            if (isPayWithWx) {
                FunReportSdk.getInstance().onEvent("wx_j_z_f")
            }
            if (isPayWithAli) {
                FunReportSdk.getInstance().onEvent("zfb_j_z_f")
            }
        }
        if (isYearly) {
            FunReportSdk.getInstance().onEvent("n_z_f")
            if (isPayWithWx) {
                FunReportSdk.getInstance().onEvent("wx_n_z_f")
            }
            if (isPayWithAli) {
                FunReportSdk.getInstance().onEvent("zfb_n_z_f")
            }
        }
        if (isLifetime) {
            FunReportSdk.getInstance().onEvent("zs_z_f")
            if (isPayWithWx) {
                FunReportSdk.getInstance().onEvent("wx_zs_z_f")
            }
            if (isPayWithAli) {
                FunReportSdk.getInstance().onEvent("zfb_zs_z_f")
            }
        }
    }

    /**
     * Mirrors payChannel onto both pairs of channel buttons. The coupon pair is updated only once
     * couponBinding is set. A type other than 0 or 1 leaves both unselected.
     */
    private fun selectChannel(type: Int) {
        payChannel = type
        binding.alipay.isSelected = (payChannel == 1)
        binding.wechat.isSelected = (payChannel == 0)
        couponBinding?.apply {
            alipay.isSelected = (payChannel == 1)
            wechat.isSelected = (payChannel == 0)
        }
    }

    /**
     * Shows only the buttons for payment types that have SKUs and picks a default channel. With
     * both types present, the coupon layout defaults to type 0 and the plain layout to type 1.
     * initData sets payMode 2 only when at least one type has a pair, so the coupon branch with no
     * SKUs is not reached from there. The plain branch with none hides both buttons and keeps the
     * previous payChannel.
     */
    private fun showPayChannels(hasAli: Boolean, hasWx: Boolean) {
        if (payMode == 2) {
            if (hasAli && hasWx) {
                couponBinding?.wechat?.visibility = View.VISIBLE
                couponBinding?.alipay?.visibility = View.VISIBLE
                selectChannel(0)
            } else if (hasWx) {
                couponBinding?.wechat?.visibility = View.VISIBLE
                couponBinding?.alipay?.visibility = View.GONE
                selectChannel(0)
            } else if (hasAli) {
                couponBinding?.wechat?.visibility = View.GONE
                couponBinding?.alipay?.visibility = View.VISIBLE
                selectChannel(1)
            } else {
                couponBinding?.wechat?.visibility = View.VISIBLE
                couponBinding?.alipay?.visibility = View.GONE
                selectChannel(0)
            }
        } else {
            if (hasAli && hasWx) {
                binding.wechat.visibility = View.VISIBLE
                binding.alipay.visibility = View.VISIBLE
                selectChannel(1)
            } else if (hasWx) {
                binding.wechat.visibility = View.VISIBLE
                binding.alipay.visibility = View.GONE
                selectChannel(0)
            } else if (hasAli) {
                binding.wechat.visibility = View.GONE
                binding.alipay.visibility = View.VISIBLE
                selectChannel(1)
            } else {
                binding.wechat.visibility = View.GONE
                binding.alipay.visibility = View.GONE
            }
        }
    }

    /**
     * Passes the adapter a copy of the current channel's SKUs, then updates the button. In coupon
     * mode the list is hidden but still refreshed, and updatePayButton uses the coupon selection.
     */
    private fun refreshSkuList() {
        val skuList = skus.filter { it.type == payChannel }
        skuAdapter.setSkus(skuList.toMutableList())
        updatePayButton()
    }

    /**
     * Returns the builder unbuilt so updatePayButton can append the period sentence. subscribeType
     * 2 swaps both links to the VIP terms and subscription pages. A null sku or any other type
     * uses the user agreement and the privacy policy.
     */
    private fun buildAgreementSpan(sku: Sku?): SpanUtils {
        // 是否是包周期商品
        val isPeriod = sku?.subscribeType == 2
        return SpanUtils.with(binding.agreeCheck)
            .append(getString(R.string.vip_check_tip_part1))
            .append(getString(if (isPeriod) R.string.vip_terms else R.string.user_agreement))
            .appendClickable(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (isPeriod) {
                        openVipTerms(this@VipActivity)
                    } else {
                        openUserAgreement(this@VipActivity)
                    }
                }
            })
            .append(getString(R.string.vip_check_tip_part2))
            .append(getString(if (isPeriod) R.string.vip_subscribe else R.string.privacy_policy))
            .appendClickable(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (isPeriod) {
                        openVipSubscribe(this@VipActivity)
                    } else {
                        openPrivacyPolicy(this@VipActivity)
                    }
                }
            })
    }

    /**
     * Stays null in plain mode. Every use goes through a safe call, so plain mode never touches
     * the coupon views.
     */
    private var couponBinding: ViewCouponBinding? = null
    /**
     * Hides the SKU list and inflates the coupon layout, which has its own channel buttons. The
     * coupon checkbox starts ticked, so the cheaper SKU is selected first. The field is assigned
     * last, after the countdown has started.
     */
    private fun initCouponStyle() {
        binding.recyclerView.visibility = View.GONE
        val couponBinding = ViewCouponBinding.bind(
            binding.couponStub.inflate()
        ).apply {
            alipay.setOnClickListener {
                selectChannel(1)
                refreshSkuList()
            }
            wechat.setOnClickListener {
                selectChannel(0)
                refreshSkuList()
            }
            couponCheck.isChecked = true
            couponCheck.setOnCheckedChangeListener { _, _ -> updatePayButton() }
        }
        // The start time is stored in AppPrefs, so the countdown carries on across launches. A
        // value of 0 or less counts as not started, and the current time is stored.
        var startTime = AppPrefs.couponStartTime
        if (startTime <= 0L) {
            AppPrefs.couponStartTime = System.currentTimeMillis().also { startTime = it }
        }
        // 优惠券倒计时 48 小时，过期或时间异常时重新开始
        val duration = TimeUnit.HOURS.toMillis(48)
        val elapsed = System.currentTimeMillis() - startTime
        var remainingTime = duration - elapsed
        // Example: a start 50 hours ago leaves −2 h, so the clock restarts at 48 h. A start time
        // in the future gives a negative elapsed value and also restarts.
        if (elapsed < 0L || remainingTime <= 0L) {
            AppPrefs.couponStartTime = System.currentTimeMillis()
            remainingTime = duration
        }
        // Ticks every 1000 ms and is keyed to this activity, which onDestroy cancels. Each tick
        // writes four two-digit fields through the local couponBinding. The end action is empty.
        CountDownManager.start(
            this,
            remainingTime,
            1000L,
            { remaining: Long ->
                val (h, m, s, ms) = splitDuration(remaining)
                with(couponBinding) {
                    hourText.text = twoDigits(h)
                    minuteText.text = twoDigits(m)
                    secondText.text = twoDigits(s)
                    millisText.text = twoDigits(ms)
                }
            },
            {}
        )
        this.couponBinding = couponBinding
    }

    companion object {
        // 保存 VIP 支付页面传递过来的回调
        private var backCallback: (() -> Unit)? = null

        /**
         * Overwrites any earlier callback. start always calls this, so starting without a callback
         * clears a pending one.
         */
        fun setCallback(listener: (() -> Unit)?) {
            backCallback = listener
        }

        fun start(context: Context, callback: (() -> Unit)? = null) {
            setCallback(callback)
            context.startActivity(Intent(context, VipActivity::class.java).apply {
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            })
        }

        /**
         * Leaves backCallback as it is, so a callback set earlier still runs after a success.
         */
        fun startAsRoot(context: Context) {
            context.startActivity(Intent(context, VipActivity::class.java).apply {
                putExtra("isRoot", true)
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            })
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate and the content view, so the window is secure from the start
        // and blocks screenshots and screen recording.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initData()
        FunReportSdk.getInstance().onEvent("d_y")
        // The flag is cleared the first time this screen opens. The event below fires at most once
        // while the flag stays false, and only when the SDK's e() check is true.
        if (AppPrefs.isNewUser) {
            AppPrefs.isNewUser = false
            if (FunReportSdk.getInstance().e()) {
                FunReportSdk.getInstance().onEvent("is_ibu_user")
            }
        }
        // initReportOnce runs after the permission flow on most channels, and right away on the
        // vivo promotion channel.
        if (!isPromotionChannelWithVivo()) {
            PermissionTool.request(
                context = this,
                permissions = arrayOf(
                    Manifest.permission.READ_PHONE_STATE to getString(R.string.permission_apply_phone_state),
                ),
                afterCallback = { initReportOnce() },
            )
        } else {
            initReportOnce()
        }
    }

    override fun onDestroy() {
        // Clears the static listener and callback so they do not outlive this activity, and stops
        // the countdown ticks. The callback stays when the activity is recreated by a configuration
        // change, as the new instance still reports to it.
        PayBannerFragment.bannerListener = null
        if (!isChangingConfigurations) backCallback = null
        CountDownManager.cancel(this)
        super.onDestroy()
    }

    /**
     * runCallbackAndExit also ends here, so after a success on a root launch MainActivity is
     * opened too.
     */
    override fun onBackPressed() {
        if (isRoot) {
            MainActivity.start(this)
            super.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Auth is needed only where isVivoPromotionOutsideVip holds and UserManager reports no login.
     */
    private fun requiresAuth(): Boolean = isVivoPromotionOutsideVip() && !UserManager.isLoggedIn()

    // ========================================================================================
    // SkuAdapter
    // ========================================================================================
    inner class SkuAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<ItemSkuBinding>>() {

        // Starts at the first item. setSkus keeps it while it stays in range.
        private var selectedIndex = 0
        private var skus = mutableListOf<Sku>()

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): BaseViewHolderWithBinding<ItemSkuBinding> {
            val itemBinding = ItemSkuBinding.inflate(layoutInflater, parent, false)
            return BaseViewHolderWithBinding(itemBinding)
        }

        override fun onBindViewHolder(
            holder: BaseViewHolderWithBinding<ItemSkuBinding>,
            position: Int
        ) {
            val item = skus[position]
            holder.binding.root.isSelected = (selectedIndex == position)
            // The first position always shows the new tag, whichever SKU it holds.
            holder.binding.newTag.visibility = if (position == 0) View.VISIBLE else View.GONE
            holder.binding.title.text = item.title
            holder.binding.price.text = SpanUtils().append("￥").setFontSize(
                15, true
            ).append(formatPrice(item.price)).build()
            holder.binding.desc.text = item.productDescription()
            // Items without a tip draw the description struck through. The flag is cleared in the
            // other branch because view holders are reused.
            if (item.tip.isNullOrEmpty()) {
                holder.binding.desc.paintFlags =
                    holder.binding.desc.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                holder.binding.desc.paintFlags =
                    holder.binding.desc.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
            holder.itemView.setOnClickListener {
                // The position is read at tap time, so it follows list changes. A detached holder
                // gives −1, and getSelectedItem then returns null until the next setSkus. The
                // whole list rebinds to move the highlight.
                selectedIndex = holder.bindingAdapterPosition
                notifyDataSetChanged()
                updatePayButton()
            }
        }

        override fun getItemCount(): Int = skus.size

        fun setSkus(list: List<Sku>) {
            skus.clear()
            skus.addAll(list)
            // A position beyond the new list falls back to the first item.
            if (selectedIndex !in skus.indices) selectedIndex = 0
            notifyDataSetChanged()
        }

        // Returns null when the list is empty or the index is out of range.
        fun getSelectedItem(): Sku? = skus.getOrNull(selectedIndex)
    }

    // ========================================================================================
    // CommentAdapter
    // ========================================================================================
    class CommentAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<ItemCommentBinding>>() {
        /**
         * Loaded once per adapter from the vc.json asset as a list of Comment. A null Gson result
         * becomes an empty list.
         */
        private val comments: List<Comment> = gson().fromJson(
            AssetUtils.readAsset(AppContext.context, "vc.json"),
            ParameterizedTypeImpl(Comment::class.java)
        ) ?: emptyList()

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): BaseViewHolderWithBinding<ItemCommentBinding> {
            val v = ItemCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BaseViewHolderWithBinding(v)
        }

        override fun onBindViewHolder(
            holder: BaseViewHolderWithBinding<ItemCommentBinding>,
            position: Int
        ) {
            val comment = comments[position]
            with(holder.binding) {
                // Avatars are looked up by name for each position, e.g. position 2 uses the
                // drawable comment_avatar2. getIdentifier returns 0 when no such drawable exists.
                val id = "comment_avatar$position"
                val resId = AppContext.context.resources
                    .getIdentifier(id, "drawable", AppContext.context.packageName)
                avatar.setImageResource(resId)
                name.text = comment.name
                desc.text = comment.desc
                // One or two tags are drawn. No tags, or three or more, hide both views.
                when (comment.tags.size) {
                    1 -> {
                        tag0.visibility = View.VISIBLE
                        tag1.visibility = View.GONE

                        // 标签格式：文字-文字颜色-背景颜色
                        val items = comment.tags[0].split("-")
                        // Each tag needs all three parts, and parts 1 and 2 must be colour strings
                        // that Color.parseColor accepts, such as #FF6600.
                        tag0.text = items[0]
                        tag0.setTextColor(Color.parseColor(items[1]))
                        tag0.background = ShapeBuilder.create()
                            .radius(dpToPx(16))
                            .solid(Color.parseColor(items[2]))
                            .build()
                    }

                    2 -> {
                        tag0.visibility = View.VISIBLE
                        tag1.visibility = View.VISIBLE

                        val item0 = comment.tags[0].split("-")
                        tag0.text = item0[0]
                        tag0.setTextColor(Color.parseColor(item0[1]))
                        tag0.background = ShapeBuilder.create()
                            .radius(dpToPx(16))
                            .solid(Color.parseColor(item0[2]))
                            .build()
                        val item1 = comment.tags[1].split("-")
                        tag1.text = item1[0]
                        tag1.setTextColor(Color.parseColor(item1[1]))
                        tag1.background = ShapeBuilder.create()
                            .radius(dpToPx(16))
                            .solid(Color.parseColor(item1[2]))
                            .build()
                    }

                    else -> {
                        tag0.visibility = View.GONE
                        tag1.visibility = View.GONE
                    }
                }
                // Only the last comment has its divider hidden.
                divider.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
            }
        }

        override fun getItemCount(): Int = comments.size
    }

    /**
     * All parameters have defaults, so Kotlin adds a no-argument constructor, and fields missing
     * from the JSON keep these defaults.
     */
    data class Comment(
        @SerializedName(value = "name") val name: String = "",
        @SerializedName(value = "desc") val desc: String = "",
        @SerializedName(value = "tags") val tags: Array<String> = emptyArray()
    )

    /**
     * Every item gets the same left and right offset. Neighbouring cards end up 2 × margin apart,
     * and the outer cards sit one margin from the list edges.
     */
    inner class MarginDecoration(private val margin: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.left = margin
            outRect.right = outRect.left
        }
    }

    /**
     * These overrides turn swipe-back off and full-screen on for this screen, through
     * BaseActivity's hooks.
     */
    override fun isSwipeBackEnabled(): Boolean = false
    override fun isFullScreen(): Boolean = true
}
