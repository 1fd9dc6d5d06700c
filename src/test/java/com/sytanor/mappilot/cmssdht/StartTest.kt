/*
 * Covers first launch, the stored theme and the click throttle. First launch follows the main
 * screen into the guide, steps the guide's pager to its last page and checks that the page dots
 * follow. It then taps the start button, after which a new main screen no longer redirects,
 * because the guide flag is now set.
 */
package com.sytanor.mappilot.cmssdht

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.amap.api.maps.MapView
import com.diuseifjr.akdjskg.ClickUtils
import com.lansavia.adksjkg.MainActivity
import com.sytanor.mappilot.cmssdht.ui.splash.GuideActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstLaunchShowsGuideWhoseLastPageOpensMainScreen() {
        // With no guide flag stored, the launcher is expected to start the guide and finish.
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val guideIntent = shadowOf(launcher).nextStartedActivity
        assertEquals(GuideActivity::class.java.name, guideIntent.component?.className)
        assertTrue(launcher.isFinishing)

        val guide = Robolectric.buildActivity(GuideActivity::class.java, guideIntent).setup().get()
        assertEquals(R.style.gqgz, guide.themeResId)
        val pager = guide.findViewById<ViewPager2>(R.id.wuzxre)
        val dots = guide.findViewById<LinearLayout>(R.id.jqudouw_ftyq)
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(listOf(true, false, false), (0 until dots.childCount).map { dots.getChildAt(it).isSelected })
        pager.setCurrentItem(2, false)
        // A short idle lets the page-change callback move the selected dot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(listOf(false, false, true), (0 until dots.childCount).map { dots.getChildAt(it).isSelected })

        // The pager's first child is its internal RecyclerView, which holds the page views.
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2)!!.itemView
        val start = page.findViewById<View>(R.id.kenrs)
        assertEquals(View.VISIBLE, start.visibility)
        start.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(guide).nextStartedActivity.component?.className)
        assertTrue(guide.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A null next activity means the start tap stored the guide flag.
        assertNull(shadowOf(main).nextStartedActivity)
        assertNotNull(main.findViewById<MapView>(R.id.ppjq_vqre))
    }

    @Test
    fun storedThemeIsUsed() {
        // A theme id written under "theme" is expected to be the one GuideActivity applies.
        MMKV.defaultMMKV().encode("theme", android.R.style.Theme_Material)
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        assertEquals(android.R.style.Theme_Material, guide.themeResId)
    }

    @Test
    fun doubleClickDropsQuickSecondClick() {
        var clicks = 0
        val view = View(RuntimeEnvironment.getApplication())
        ClickUtils.doubleClick(view, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                clicks++
            }
        })
        // The first click passes because last starts at -1000. A click 500 ms later is under the
        // 1000 ms interval and is dropped; 600 ms more makes 1100 ms since the click that was let
        // through, so that one counts.
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        view.performClick()
        assertEquals(1, clicks)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
        assertEquals(2, clicks)
    }
}
