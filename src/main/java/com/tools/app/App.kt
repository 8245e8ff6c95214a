/*
 * Sets up process-wide state at startup: the Application becomes both App.instance() and
 * AppContext.context, which other helpers read, before bumpLaunchCount runs.
 */
package com.tools.app

import android.app.Application
import android.content.Context
import com.tools.app.common.bumpLaunchCount

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        AppContext.context = this
        bumpLaunchCount()
    }

    companion object {
        private lateinit var instance: App

        fun instance(): App = instance
    }
}

object AppContext {
    lateinit var context: Context
}
