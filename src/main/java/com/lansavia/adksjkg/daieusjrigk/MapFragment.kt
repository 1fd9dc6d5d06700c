/*
 * Shows a map centred on a one-shot device location and turns taps on its rows into launches of
 * NavigationActivity that use that location as the start. onViewCreated passes the saved state to
 * the MapView, then posts map setup and a location request so they run once the view is attached.
 * The location listener fills myLocation, addrStr, mStarPoi and mCity, and goNavigation reads
 * them. The lifecycle overrides forward resume, pause, save and destroy calls to the MapView and
 * stop or release the location client. onResume also refreshes which saved-address rows show, and
 * loads a native view only while the MMKV flag set in initView is still true.
 */
package com.lansavia.adksjkg.daieusjrigk

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.apis.utils.core.api.AMapUtilCoreApi
import com.daieog.akdjksrg.LocationDialog
import com.lansavia.adksjkg.daieusjrigk.diuaisjr.AddressUtils
import com.lansavia.adksjkg.dakjflesg.BaseFragment
import com.diuseifjr.akdjskg.MMKVUtils
import com.app.util.ToastUtils
import com.diuseifjr.akdjskg.ClickUtils
import com.melvolix.akdjskrg.checkNewPermisssion
import com.melvolix.akdjskrg.getPermisssionLocation
import com.melvolix.akdjskrg.isGranted
import com.melvolix.akdjskrg.loadInter
import com.melvolix.akdjskrg.loadNative
import com.sytanor.mappilot.cmssdht.R

class MapFragment : BaseFragment() {
    
    /**
     * Null until initMap runs. Every map call uses a safe call, so taps or fixes that arrive
     * earlier change nothing on the map.
     */
    private var aMap: AMap? = null
    /**
     * Replaced on each startLocation call. It is stopped in onPause and released in onDestroy, so
     * it can outlive the view.
     */
    private var locationClient: AMapLocationClient? = null
    /**
     * Set by the location listener. goNavigation launches navigation only when both this and
     * addrStr are non-null.
     */
    private var myLocation: LatLng? = null
    private var addrStr: String? = null
    private var mStarPoi: String? = null
    private var mCity: String? = null
    
    override fun setLayoutResId(): Int {
        return R.layout.hlhn_sduj
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // The privacy calls are made before startLocation builds any AMapLocationClient. A
            // failure here is printed and ignored, so the map is still created.
            AMapLocationClient.updatePrivacyShow(requireContext(), true, true)
            AMapLocationClient.updatePrivacyAgree(requireContext(), true)
            AMapUtilCoreApi.setCollectInfoEnable(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The MapView gets the saved bundle before initMap reads its map. The safe call skips this
        // if the view id is not found.
        requireView().findViewById<MapView>(R.id.ppjq_vqre)?.onCreate(savedInstanceState)
        initMapAfterViewCreated()
    }
    
    override fun initView() {
        MMKVUtils.set("is_map_native", true)
        initButtons()
    }
    
    override fun initData() {
    }
    
    private fun initMapAfterViewCreated() {
        // post defers setup until the MapView is attached. This keeps it behind onCreate above and
        // the rest of view creation.
        requireView().findViewById<MapView>(R.id.ppjq_vqre).post {
            initMap()
            checkLocationPermission()
        }
    }
    
    private fun initMap() {
        try {
            aMap = requireView().findViewById<MapView>(R.id.ppjq_vqre)?.map
            aMap?.uiSettings?.apply {
                isZoomControlsEnabled = true
                isMyLocationButtonEnabled = false
                isCompassEnabled = true
                isScaleControlsEnabled = true
                isRotateGesturesEnabled = true
                isTiltGesturesEnabled = true
            }
            aMap?.mapType = AMap.MAP_TYPE_NORMAL
            // Beijing until a real location arrives
            val defaultLocation = LatLng(39.9042, 116.4074)
            // Zoom 10 shows the wide default area. A real fix later moves the camera to zoom 16.
            aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLocation, 10f))
            try {
                // Caught on its own so that a missing location permission only leaves the location
                // layer off, while the settings above stay applied.
                aMap?.isMyLocationEnabled = true
            } catch (e: SecurityException) {
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    private fun initButtons() {
        // This row and the next both map to navigationType 1. These first five handlers leave
        // adressType at its default of -1.
        ClickUtils.doubleClick(requireView().findViewById<TextView>(R.id.edciou_uqyva), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                goNavigation(1)
            }
        })
        
        ClickUtils.doubleClick(requireView().findViewById<TextView>(R.id.bqlr_ujfpn), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                goNavigation(1)
            }
        })
        
        ClickUtils.doubleClick(requireView().findViewById<TextView>(R.id.hsijllz), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                goNavigation(2)
            }
        })
        
        ClickUtils.doubleClick(requireView().findViewById<TextView>(R.id.bwoaj_ywbo), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                goNavigation(3)
            }
        })
        
        ClickUtils.doubleClick(requireView().findViewById<TextView>(R.id.batf), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                goNavigation(4)
            }
        })
        
        // The rows from here on pass navigationType 4 with adressType 0 to 3. Which of them are
        // visible is decided by checkAdree.
        ClickUtils.doubleClick(requireView().findViewById<TextView>(R.id.khwgrd), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                goNavigation(4, 0)
            }
        })
        
        ClickUtils.doubleClick(requireView().findViewById<TextView>(R.id.sdmao), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                goNavigation(4, 1)
            }
        })
        
        ClickUtils.doubleClick(requireView().findViewById<RelativeLayout>(R.id.aidj), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                // A tap on the container navigates only when checkAdree found a saved
                // "is_gohome_adress" and made this title visible. Otherwise the tap does nothing.
                if (requireView().findViewById<TextView>(R.id.hayjjhf).visibility == View.VISIBLE) {
                    goNavigation(4, 1)
                }
            }
        })
        
        ClickUtils.doubleClick(requireView().findViewById<TextView>(R.id.ivtglv), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                goNavigation(4, 2)
            }
        })
        
        ClickUtils.doubleClick(requireView().findViewById<TextView>(R.id.mblm), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                goNavigation(4, 3)
            }
        })
        
        ClickUtils.doubleClick(requireView().findViewById<RelativeLayout>(R.id.gmgq), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                if (requireView().findViewById<TextView>(R.id.hllzvpe).visibility == View.VISIBLE) {
                    goNavigation(4, 3)
                }
            }
        })
    }
    
    /**
     * The location permission is checked first, then the loadInter callback runs, and only then is
     * the stored fix used. With a fix, tapping sdmao sends navigationType 4 and adressType 1.
     * Without a fix, GPS off shows a toast and the settings dialog, while GPS on starts a new
     * request. In both cases nothing opens, so the user has to tap again after a fix arrives.
     */
    private fun goNavigation(navigationType: Int, adressType: Int = -1) {
        requireActivity().checkNewPermisssion(getPermisssionLocation(), 3) {
            requireActivity().loadInter {
                if (myLocation != null && addrStr != null) {
                    val intent = Intent(requireActivity(), NavigationActivity::class.java)
                    // The fallback of 0.0 only satisfies the nullable var, because the check above
                    // already requires myLocation.
                    intent.putExtra("startLat", myLocation?.latitude ?: 0.0)
                    intent.putExtra("startLon", myLocation?.longitude ?: 0.0)
                    intent.putExtra("startName", addrStr)
                    // mStarPoi and mCity come from the same fix but may be null. They are passed
                    // through as they are.
                    intent.putExtra("mStarPoi", mStarPoi)
                    intent.putExtra("city", mCity)
                    intent.putExtra("navigationType", navigationType)
                    intent.putExtra("adressType", adressType)
                    startActivity(intent)
                } else {
                    if (!isGps()) {
                        ToastUtils.showLong("\u8bf7\u6253\u5f00\u7cfb\u7edf\u5b9a\u4f4d\u5f00\u5173")
                        toSystemGPS()
                    } else {
                        startLocation()
                    }
                }
            }
        }
    }
    
    private fun checkLocationPermission() {
        // At startup, location is requested only when permission is already granted and GPS is on.
        // No permission prompt is shown here; only goNavigation asks.
        if (isGranted(*getPermisssionLocation()) && isGps()) {
            startLocation()
        }
    }
    
    private fun startLocation() {
        try {
            // The previous client is destroyed before it is replaced, so repeated calls do not
            // leave several live clients.
            locationClient?.onDestroy()
            locationClient = AMapLocationClient(requireActivity())
            val option = AMapLocationClientOption()
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            // One fix per call: each retry from goNavigation has to call startLocation again.
            option.setOnceLocation(true)
            option.setNeedAddress(true)
            option.setNoLocReqCgiEnable(false)
            option.setWifiScan(false)
            locationClient?.setLocationOption(option)
            locationClient?.setLocationListener { location ->
                if (location != null && location.errorCode == 0) {
                    myLocation = LatLng(location.latitude, location.longitude)
                    // myLocation is set before this block, but the address fields are set inside
                    // it. Until the block runs, goNavigation still sees addrStr as null and does
                    // not navigate. If the fragment is detached, activity is null and the map
                    // update is skipped.
                    activity?.runOnUiThread {
                        aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 16f))
                        // Clearing before adding keeps exactly one marker on the map after each
                        // fix.
                        aMap?.clear()
                        addrStr = location.address
                        mStarPoi = location.poiName
                        mCity = location.city
                        // The snippet falls back to a fixed string when the fix has no address.
                        // The title stays null in that case.
                        aMap?.addMarker(
                            MarkerOptions()
                                .position(myLocation)
                                .title(location.address)
                                .snippet(location.address ?: "\u5317\u4eac\u5e02")
                                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
                        )
                    }
                }
            }
            // Any exception from building or starting the client is swallowed. The user then gets
            // no fix and no message.
            locationClient?.startLocation()
        } catch (e: Exception) {
        }
    }
    
    private fun isGps(): Boolean {
        // Only the GPS provider is checked. A device with network location but GPS off counts as
        // off, both here and in goNavigation.
        val locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
    
    private fun toSystemGPS() {
        val changeCityDialog = LocationDialog()
        changeCityDialog.setOnLocationDialogClickListener(object : LocationDialog.OnLocationDialogClickListener {
            override fun onLocationDialogConfirm() {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // onResume does not restart location on return from settings. A fix comes only
                // from a later tap through goNavigation.
                startActivityForResult(intent, 999)
            }
            
            override fun onLocationDialogCancel() {
                ToastUtils.showLong("\u8bf7\u624b\u52a8\u9009\u62e9\u57ce\u5e02")
            }
        })
        changeCityDialog.show(childFragmentManager, "")
    }
    
    override fun onResume() {
        super.onResume()
        requireView().findViewById<MapView>(R.id.ppjq_vqre)?.onResume()
        // The flag is cleared before loading, so the native view loads once per initView rather
        // than on every resume.
        if (MMKVUtils.getBoolean("is_map_native")) {
            MMKVUtils.set("is_map_native", false)
            requireActivity().loadNative(requireView().findViewById<FrameLayout>(R.id.gyhcagi))
        }
        // This runs on every resume, so addresses saved on another screen show up when the user
        // comes back.
        checkAdree()
    }
    
    private fun checkAdree() {
        // For each key, a null result shows the add row and hides both the title and its go row. A
        // saved address does the reverse and shows its title text.
        if (AddressUtils.getPoiItemAdress("is_gohome_adress") == null) {
            requireView().findViewById<TextView>(R.id.khwgrd).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.hayjjhf).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.sdmao).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.khwgrd).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.hayjjhf).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.sdmao).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.hayjjhf).text =
                AddressUtils.getPoiItemAdress("is_gohome_adress")?.title
        }
        if (AddressUtils.getPoiItemAdress("is_gogs_adress") == null) {
            requireView().findViewById<TextView>(R.id.ivtglv).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.hllzvpe).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.mblm).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.ivtglv).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.hllzvpe).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.mblm).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.hllzvpe).text =
                AddressUtils.getPoiItemAdress("is_gogs_adress")?.title

        }
    }
    
    override fun onPause() {
        super.onPause()
        requireView().findViewById<MapView>(R.id.ppjq_vqre)?.onPause()
        // Location updates stop on pause. The client itself is kept until onDestroy.
        locationClient?.stopLocation()
    }
    
    override fun onDestroyView() {
        // The view is cleared after onDestroyView, so the map is destroyed here while it is found.
        view?.findViewById<MapView>(R.id.ppjq_vqre)?.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The location client is released in onDestroy rather than onDestroyView because it is not
        // tied to the view.
        locationClient?.onDestroy()
    }
    
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // view is used with a safe call because state can be saved when no view exists, and then
        // there is no map state to store.
        view?.findViewById<MapView>(R.id.ppjq_vqre)?.onSaveInstanceState(outState)
    }
}
