/*
 * Builds the launcher activity, then, while the current screen is finishing and has started
 * another, builds that next screen from its intent. On a first run, this means it lands on the
 * guide. It prints the final screen's class name and walks its view tree. It prints the text of
 * each visible TextView that is not blank, and each visible ImageView with its resource name when
 * the view has an id.
 */
package com.sytanor.mappilot.cmssdht

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lansavia.adksjkg.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's start, not a test: launches the launcher activity under Robolectric, follows it to the
 * screen it hands on to, and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        var activity: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var next: Intent? = shadowOf(activity).nextStartedActivity
        while (activity.isFinishing && next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next)
                .setup().get()
            next = shadowOf(activity).nextStartedActivity
        }
        println("Screen: ${activity.javaClass.simpleName}")
        show(activity.window.decorView)
    }

    private fun show(view: View) {
        // A hidden view stops the walk, so nothing in its subtree is printed.
        if (!view.isShown) return
        when (view) {
            is TextView -> if (view.text.isNotBlank()) println("  text: ${view.text}")
            is ImageView -> println("  image" + if (view.id != View.NO_ID) " ${view.resources.getResourceEntryName(view.id)}" else "")
            is ViewGroup -> (0 until view.childCount).forEach { show(view.getChildAt(it)) }
        }
    }
}
