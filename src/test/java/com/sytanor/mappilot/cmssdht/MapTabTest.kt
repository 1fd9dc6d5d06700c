/*
 * Robolectric tests of the map tab, each started through launchMain. launchMain marks the guide as
 * seen, sets the location permission, the GPS provider state and a last known GPS position, then
 * builds the main screen and runs posted work. The tests check the camera and marker placed from
 * that position, the extras handed to the navigation screen, the dialog shown when GPS is off, the
 * permission request, and a saved home's title.
 */
package com.sytanor.mappilot.cmssdht

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.amap.api.maps.MapView
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.daieog.akdjksrg.LocationDialog
import com.diuseifjr.akdjskg.MMKVUtils
import com.lansavia.adksjkg.MainActivity
import com.lansavia.adksjkg.daieusjrigk.NavigationActivity
import com.lansavia.adksjkg.daieusjrigk.MapFragment
import com.lansavia.adksjkg.daieusjrigk.diuaisjr.AddressUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Opens the main screen with the guide seen, as a device with the given permission, GPS and fix. */
fun launchMain(permission: Boolean = true, gps: Boolean = true): ActivityController<MainActivity> {
    val app = RuntimeEnvironment.getApplication()
    // Without this flag, MainActivity would finish into the guide instead of showing the tabs.
    MMKVUtils.set("is_guide", true)
    if (permission) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
    val locationManager = app.getSystemService(LocationManager::class.java)
    shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, gps)
    shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
        Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9081; longitude = 116.4112 })
    // Idling after setup lets work posted during start-up run before any assertion.
    return Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }
}

/** Runs what is posted, a little later than any double click. */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

@RunWith(RobolectricTestRunner::class)
class MapTabTest {

    @Test
    fun locatesAndOpensNavigationFromTheFix() {
        val controller = launchMain()
        val activity = controller.get()
        val map = activity.findViewById<MapView>(R.id.ppjq_vqre).map
        // The camera is expected on the known position's latitude at zoom 16, with one marker
        // titled with that position's address.
        assertEquals(39.9081, map.cameraPosition.target.latitude, 1e-9)
        assertEquals(16f, map.cameraPosition.zoom)
        assertEquals(listOf("北京市东城区东长安街"), map.mapScreenMarkers.map { it.title })

        activity.findViewById<View>(R.id.hsijllz).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(NavigationActivity::class.java.name, intent.component?.className)
        assertEquals(116.4112, intent.getDoubleExtra("startLon", 0.0), 1e-9)
        assertEquals("北京市东城区东长安街", intent.getStringExtra("startName"))
        assertEquals("王府井地铁站", intent.getStringExtra("mStarPoi"))
        assertEquals("北京市", intent.getStringExtra("city"))
        // navigationType 2 would give route t 1, and adressType -1 makes a tapped row route rather
        // than save.
        assertEquals(2, intent.getIntExtra("navigationType", 0))
        assertEquals(-1, intent.getIntExtra("adressType", 0))

        // Tearing the screen down is expected to clear the map's markers.
        controller.pause().stop().destroy()
        assertEquals(emptyList<Any>(), map.mapScreenMarkers)
    }

    @Test
    fun withGpsOffATapShowsTheLocationDialog() {
        val activity = launchMain(gps = false).get()
        // With the GPS provider off, the tap is expected to toast and open a LocationDialog in the
        // tab's child fragment manager.
        activity.findViewById<View>(R.id.bqlr_ujfpn).performClick()
        idle()
        assertEquals("请打开系统定位开关", ShadowToast.getTextOfLatestToast())
        val tab = activity.supportFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        val dialog = tab.childFragmentManager.fragments.filterIsInstance<LocationDialog>().single()
        // Tapping confirm is expected to open the system location settings.
        dialog.requireView().findViewById<View>(R.id.hwzc_yebk).performClick()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun withoutPermissionATapAsksForIt() {
        val activity = launchMain(permission = false).get()
        activity.findViewById<View>(R.id.batf).performClick()
        // The request is expected under request code 3.
        assertEquals(3, shadowOf(activity).lastRequestedPermission.requestCode)
        // Robolectric's permission request starts one permission activity; the following null
        // shows that nothing else was started.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).nextStartedActivity.action)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun savedHomeShowsItsTitle() {
        // Saving a home before launch means the tab reads it at start-up: its title shows and
        // khwgrd is gone.
        AddressUtils.setPoiItemAdress("is_gohome_adress", PoiItem("", LatLonPoint(39.91, 116.41), "我的家", "东城区"))
        val activity = launchMain().get()
        val title = activity.findViewById<TextView>(R.id.hayjjhf)
        assertEquals(View.VISIBLE, title.visibility)
        assertEquals("我的家", title.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.khwgrd).visibility)
    }
}
