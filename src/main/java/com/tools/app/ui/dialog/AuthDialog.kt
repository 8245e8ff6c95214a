/*
 * An AlertDialog with the sign-in message and a single close button that only dismisses it.
 */
package com.tools.app.ui.dialog

import android.app.Activity
import android.app.AlertDialog
import com.wenx.translation.tool.R

/**
 * Asks the user to sign in before paying.
 */
class AuthDialog(activity: Activity) : AlertDialog(activity) {
    init {
        setMessage(activity.getString(R.string.auth_message))
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.close)) { dialog, _ -> dialog.dismiss() }
    }
}
