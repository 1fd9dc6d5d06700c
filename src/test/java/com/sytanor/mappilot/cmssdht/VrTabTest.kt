/*
 * Clicks zpyn and then tnczo on the launched main screen and checks that the first activity they
 * start is WebActivity. Robolectric only records that intent, and the same intent then builds the
 * page, so the page's title, the address its WebView loaded, its JavaScript setting and its
 * finishing on a vnxa_gkte click all follow from what the click sent.
 */
package com.sytanor.mappilot.cmssdht

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.lansavia.adksjkg.waoesfior.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VrTabTest {

    @Test
    fun sceneOpensItsPage() {
        val activity = launchMain().get()
        activity.findViewById<View>(R.id.zpyn).performClick()
        idle()
        activity.findViewById<View>(R.id.tnczo).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component?.className)

        // setup() takes the page through create, start and resume, so its views exist and its page
        // load has run before they are read.
        val page = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        assertEquals("VR实景", page.findViewById<TextView>(R.id.yzrd).text.toString())
        val webView = page.findViewById<WebView>(R.id.lmqp_shcw)
        assertEquals("https://vr.justeasy.cn/view/175a536m061n8718-1753061818.html", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        page.findViewById<View>(R.id.vnxa_gkte).performClick()
        assertTrue(page.isFinishing)
    }
}
