package com.diuseifjr.akdjskg

import android.os.SystemClock
import android.view.View

object ClickUtils {
    private const val INTERVAL = 1000L

    /**
     * Drops a click that comes within INTERVAL of the last click let through.
     */
    fun doubleClick(view: View, event: OnEvent) {
        // Starting at -INTERVAL lets the first click through even if elapsedRealtime is below 1000
        // ms.
        var last = -INTERVAL
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - last >= INTERVAL) {
                last = now
                event.onEventClick()
            }
        }
    }

    interface OnEvent {
        fun onEventClick()
    }
}
