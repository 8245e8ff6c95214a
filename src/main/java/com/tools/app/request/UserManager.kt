/*
 * Reads the "isLoggedIn" flag from the shared app preferences, which is false until stored.
 */
package com.tools.app.request

import com.tools.app.base.AppPrefs

/**
 * The sign-in state. Signing in is a service outside this app; only its result is kept here.
 */
object UserManager {
    fun isLoggedIn(): Boolean = AppPrefs.prefs.getBoolean("isLoggedIn", false)
}
