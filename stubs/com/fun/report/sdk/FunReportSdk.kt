/*
 * Stand-in for the report SDK (com.fun.report.sdk), which is not available here. It sends nothing:
 * it keeps the reported event names in memory and counts its initialisations.
 */
package com.`fun`.report.sdk

class FunReportSdk private constructor() {
    /** Reported event names, in order. */
    val events = mutableListOf<String>()
    var initCount = 0
        private set

    fun isRestricted(): Boolean = false

    fun init() {
        initCount++
    }

    fun start() {}

    fun onEvent(event: String) {
        events.add(event)
    }

    fun e(): Boolean = false

    companion object {
        private val instance = FunReportSdk()

        fun getInstance(): FunReportSdk = instance
    }
}
