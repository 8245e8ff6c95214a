/*
 * Base for this app's activities: after super.onCreate it lets the window fit the system bars
 * unless the subclass returns true from isFullScreen.
 */
package com.tools.app.base

import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity

open class BaseActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full-screen pages draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, !isFullScreen())
    }

    open fun isSwipeBackEnabled(): Boolean = true

    open fun isFullScreen(): Boolean = false
}
