/*
 * Typed settings over the "app_prefs" SharedPreferences file. Each getter reads the stored value
 * or its default, and each setter writes through apply, which saves in the background.
 */
package com.tools.app.base

import android.content.Context
import android.content.SharedPreferences
import com.tools.app.AppContext

object AppPrefs {
    /**
     * Other code, such as UserManager, reads keys through this that have no property here.
     */
    val prefs: SharedPreferences
        get() = AppContext.context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    var launchCount: Int
        get() = prefs.getInt("launchCount", 0)
        set(value) = prefs.edit().putInt("launchCount", value).apply()

    var usageCount: Long
        get() = prefs.getLong("usageCount", 0L)
        set(value) = prefs.edit().putLong("usageCount", value).apply()

    var isRestricted: Boolean
        get() = prefs.getBoolean("isRestricted", false)
        set(value) = prefs.edit().putBoolean("isRestricted", value).apply()

    var couponStartTime: Long
        get() = prefs.getLong("couponStartTime", 0L)
        set(value) = prefs.edit().putLong("couponStartTime", value).apply()

    /**
     * Reads true until something stores false.
     */
    var isNewUser: Boolean
        get() = prefs.getBoolean("isNewUser", true)
        set(value) = prefs.edit().putBoolean("isNewUser", value).apply()
}
