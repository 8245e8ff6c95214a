/*
 * Keeps at most one running CountDownTimer per owner key, so callers can restart or stop a
 * countdown by owner alone.
 */
package com.tools.app

import android.os.CountDownTimer

/**
 * One countdown per owner: starting again for the same owner replaces the running one.
 */
object CountDownManager {
    private val timers = mutableMapOf<Any, CountDownTimer>()

    fun start(
        owner: Any,
        millisInFuture: Long,
        interval: Long,
        onTick: (Long) -> Unit,
        onFinish: () -> Unit
    ) {
        cancel(owner)
        timers[owner] = object : CountDownTimer(millisInFuture, interval) {
            override fun onTick(millisUntilFinished: Long) = onTick(millisUntilFinished)

            override fun onFinish() {
                // Removing before onFinish lets onFinish start a new countdown for the same owner
                // without that new timer being dropped from the map.
                timers.remove(owner)
                onFinish()
            }
        }.start()
    }

    fun cancel(owner: Any) {
        timers.remove(owner)?.cancel()
    }
}
