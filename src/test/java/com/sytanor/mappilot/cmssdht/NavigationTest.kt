/*
 * Drives NavigationActivity with the intents the main screen builds: a nearby category row,
 * setting home and then going home, plus an empty search. places reads the list's rows and cuts
 * each at the first space, which keeps a row's title as long as the title has no space. routeOf
 * checks that the hand-off is a VIEW intent with the amapuri scheme.
 */
package com.sytanor.mappilot.cmssdht

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.lansavia.adksjkg.daieusjrigk.NavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NavigationTest {

    private fun places(screen: NavigationActivity): List<String> {
        val list = screen.findViewById<ListView>(R.id.eqvn_tsja)
        return (0 until list.adapter.count).map { list.adapter.getItem(it).toString().substringBefore(" ") }
    }

    private fun routeOf(intent: Intent): Uri {
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("amapuri", intent.data!!.scheme)
        return intent.data!!
    }

    @Test
    fun nearbyRowSearchesItsCategoryAndHandsOffTheRoute() {
        val activity = launchMain().get()
        activity.findViewById<View>(R.id.ukdf_bsla).performClick()
        idle()
        val row = activity.findViewById<View>(R.id.xgpa)
        // The first tap starts nothing; only after two seconds of idling does a second tap open
        // the navigation screen.
        row.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        idle()
        row.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("加油站", intent.getStringExtra("searchText"))

        // The searchText extra makes the screen search on start, so results are in the list right
        // after setup.
        val screen = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get()
        assertEquals(listOf("东单加油站", "西单加油站"), places(screen))
        screen.findViewById<ListView>(R.id.eqvn_tsja).performItemClick(null, 0, 0)
        val route = routeOf(shadowOf(screen).nextStartedActivity)
        assertEquals("39.9081", route.getQueryParameter("slat"))
        assertEquals("王府井地铁站", route.getQueryParameter("sname"))
        assertEquals("39.911", route.getQueryParameter("dlat"))
        assertEquals("东单加油站", route.getQueryParameter("dname"))
        // t 0 means navigationType was 1 or absent.
        assertEquals("0", route.getQueryParameter("t"))
    }

    @Test
    fun homeIsSavedThenReachedFromTheMapTab() {
        val controller = launchMain()
        val activity = controller.get()
        // khwgrd opens the screen with adressType 0, so a tapped row is saved as home and the
        // screen finishes.
        activity.findViewById<View>(R.id.khwgrd).performClick()
        val setHome = shadowOf(activity).nextStartedActivity
        assertEquals(0, setHome.getIntExtra("adressType", -1))

        val screen = Robolectric.buildActivity(NavigationActivity::class.java, setHome).setup().get()
        screen.findViewById<TextView>(R.id.fukw).text = "医院"
        screen.findViewById<View>(R.id.hiyc_zmrb).performClick()
        assertEquals(listOf("东城区第一医院"), places(screen))
        screen.findViewById<ListView>(R.id.eqvn_tsja).performItemClick(null, 0, 0)
        assertTrue(screen.isFinishing)

        // After a pause and a resume, the main screen is expected to show the newly saved home
        // title.
        controller.pause().resume()
        assertEquals("东城区第一医院", activity.findViewById<TextView>(R.id.hayjjhf).text.toString())
        idle()
        // The go-home tap leads to a screen that routes at once through initData to the saved home
        // and finishes; t 3 means navigationType 4.
        activity.findViewById<View>(R.id.sdmao).performClick()
        val goHome = Robolectric.buildActivity(NavigationActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        val route = routeOf(shadowOf(goHome.get()).nextStartedActivity)
        assertEquals("东城区第一医院", route.getQueryParameter("dname"))
        assertEquals("3", route.getQueryParameter("t"))
        assertTrue(goHome.get().isFinishing)
    }

    @Test
    fun emptyFieldOnlyToasts() {
        // With no extras, the search button reads empty text, so it only toasts and never sets an
        // adapter.
        val screen = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.hiyc_zmrb).performClick()
        assertEquals("请输入目的地", ShadowToast.getTextOfLatestToast())
        assertNull(screen.findViewById<ListView>(R.id.eqvn_tsja).adapter)
    }
}
