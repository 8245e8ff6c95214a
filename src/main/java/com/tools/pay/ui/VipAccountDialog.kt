/*
 * Takes an account name, asks PaySdk.findAccount, then dismisses and reports the answer; a blank
 * entry only shows an error.
 */
package com.tools.pay.ui

import android.app.Dialog
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.tools.pay.PaySdk
import com.wenx.translation.tool.R
import kotlinx.coroutines.launch

/**
 * Restores VIP by account: the callback gets whether the pay server found the account VIP.
 */
class VipAccountDialog(activity: FragmentActivity, callback: (found: Boolean) -> Unit) : Dialog(activity) {
    init {
        setTitle(R.string.vip_account)
        setContentView(R.layout.dialog_vip_account)
        val input = requireViewById<EditText>(R.id.accountInput)
        val confirm = requireViewById<Button>(R.id.confirm)
        confirm.setOnClickListener {
            // Surrounding spaces are dropped: "  abc " is sent as "abc".
            val account = input.text.toString().trim()
            if (account.isEmpty()) {
                input.error = context.getString(R.string.pay_sdk_account_hint)
                return@setOnClickListener
            }
            // Stays disabled until the dialog closes, so one entry sends one request.
            confirm.isEnabled = false
            // The request runs in the activity's lifecycleScope, so a destroyed activity never
            // gets the dismiss or the callback.
            activity.lifecycleScope.launch {
                val found = PaySdk.findAccount(account)
                dismiss()
                callback(found)
            }
        }
    }
}
