/*
 * Home screen whose views open VipActivity, more translation, feedback, the privacy policy and the
 * user agreement. When launched with ACTION_MAIN by a user without VIP and without
 * isPromotionChannelLimited, it hands over to VipActivity.startAsRoot and closes itself. start
 * opens this screen from any context.
 */
package com.tools.app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tools.app.base.BaseActivity
import com.tools.app.common.isPromotionChannelLimited
import com.tools.app.common.openPrivacyPolicy
import com.tools.app.common.openTranslationMore
import com.tools.app.common.openUserAgreement
import com.tools.app.common.openUserFeedback
import com.tools.pay.PaySdk
import com.wenx.translation.tool.R

class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // At a launch, a user who would be sent to the paywall gets it as the task's root instead.
        if (intent.action == Intent.ACTION_MAIN && !PaySdk.isVip() && !isPromotionChannelLimited()) {
            VipActivity.startAsRoot(this)
            // finish and return skip inflating a layout for a screen that is leaving.
            finish()
            return
        }
        setContentView(R.layout.activity_main)
        requireViewById<View>(R.id.openVip).setOnClickListener { VipActivity.start(this) }
        requireViewById<View>(R.id.translationMore).setOnClickListener { openTranslationMore(this) }
        requireViewById<View>(R.id.feedback).setOnClickListener { openUserFeedback(this) }
        requireViewById<View>(R.id.privacy).setOnClickListener { openPrivacyPolicy(this) }
        requireViewById<View>(R.id.agreement).setOnClickListener { openUserAgreement(this) }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java).apply {
                // A non-Activity context has no task to join, so the new task flag is needed.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            })
        }
    }
}
