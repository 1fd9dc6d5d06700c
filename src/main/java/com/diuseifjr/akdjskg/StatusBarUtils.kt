package com.diuseifjr.akdjskg

import android.app.Activity
import android.view.View

object StatusBarUtils {
    /**
     * Moves the view's content below the status bar; a view of fixed height grows by as much.
     */
    fun setPaddingSmart(activity: Activity, view: View) {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBar = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
        val params = view.layoutParams
        // Non-positive heights (match_parent, wrap_content, 0) are left as they are. Each call
        // adds the inset again, so call it once per view.
        if (params != null && params.height > 0) {
            params.height += statusBar
            view.layoutParams = params
        }
        view.setPadding(view.paddingLeft, view.paddingTop + statusBar, view.paddingRight, view.paddingBottom)
    }
}
